/*
 * Forwards to Log.d with the caller's own tag and message.
 */
package com.kwai.monitor.d;

import android.util.Log;

public class b_2 {

    public static void b(String tag, String msg) {
        Log.d(tag, msg);
    }
}
