/*
 * Checks whether a service with a given fully qualified class name appears in the system's list of
 * running services.
 */
package com.wk.sdk.utils;

import android.app.ActivityManager;
import android.content.Context;

public class ServiceUtil {

    /**
     * Whether a service of this class name is running.
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every entry, and the class name must match exactly, so a
        // short or differently cased name never matches.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
