/*
 * Writes debug lines under one tag, for example d("a", "b") logs "a b".
 */
package com.lanlevio.platfrom.log;

import android.text.TextUtils;
import android.util.Log;

public class YZXSDKLogger {
    private static final String TAG = "YZXSDK";

    public static void d(String... msgs) {
        Log.d(TAG, TextUtils.join(" ", msgs));
    }
}
