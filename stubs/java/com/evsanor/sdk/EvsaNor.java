// Stand-in for the EvsaNor (tab) SDK (an analytics service): keeps what init was given.
package com.evsanor.sdk;

import android.content.Context;

public class EvsaNor {
    public static String tabId;
    public static String channel;

    public static void init(Context context, String tabId, String channel, String extra) {
        EvsaNor.tabId = tabId;
        EvsaNor.channel = channel;
    }
}
