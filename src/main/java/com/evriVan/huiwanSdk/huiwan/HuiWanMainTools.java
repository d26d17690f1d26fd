/*
 * Reads manifest meta-data through ConfigUtil, with an overload that falls back to a default
 * value.
 */
package com.evriVan.huiwanSdk.huiwan;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.inner.utils.ConfigUtil;

public class HuiWanMainTools {

    /**
     * The manifest meta-data value, or null when absent.
     */
    public static String getMetaData(Context context, String key) {
        return ConfigUtil.getConfig(context, key);
    }

    /**
     * The manifest meta-data value, or the default when absent or empty.
     */
    public static String getMeteData(Context context, String key, String defaultValue) {
        String value = getMetaData(context, key);
        // TextUtils.isEmpty treats null and empty alike, so an absent key and an empty value both
        // return defaultValue.
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }
}
