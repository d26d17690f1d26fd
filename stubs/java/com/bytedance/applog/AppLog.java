// Stand-in for the ByteDance AppLog SDK (an analytics service): keeps what init was given.
package com.bytedance.applog;

import android.content.Context;

public class AppLog {
    public static InitConfig config;

    public static void init(Context context, InitConfig config) {
        AppLog.config = config;
    }

    /**
     * Empty here, where the real SDK records the page for its statistics.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
