// Stand-in for the Chopper SDK (an ad and analytics service): keeps what init was given.
package com.yd.chopper.sdk;

import android.content.Context;

public class Chopper {
    public static String id;
    public static String key;
    public static String channel;

    public static void init(Context context, String id, String key, String channel) {
        Chopper.id = id;
        Chopper.key = key;
        Chopper.channel = channel;
    }
}
