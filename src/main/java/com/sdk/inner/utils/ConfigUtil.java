/*
 * Reads one value from the application's manifest meta-data.
 */
package com.sdk.inner.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ConfigUtil {

    /**
     * The application's manifest meta-data value as a string, or null when absent. Values made
     * of digits arrive as numbers, so they are turned back into strings.
     */
    public static String getConfig(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            // A missing meta-data bundle, a missing key or an unknown package name gives null.
            // Other values, such as a boolean, are returned as their text, for example "true".
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
