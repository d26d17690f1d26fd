// Stand-in for the Reyun tracking SDK (an analytics service): keeps what init was given.
package com.reyun.tracking.sdk;

import android.content.Context;

import java.util.UUID;

public class Tracking {
    private static final String DEVICE_ID = UUID.randomUUID().toString();
    public static String appKey;
    public static String channelId;

    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        Tracking.appKey = appKey;
        Tracking.channelId = channelId;
    }

    public static String getDeviceId() {
        return DEVICE_ID;
    }
}
