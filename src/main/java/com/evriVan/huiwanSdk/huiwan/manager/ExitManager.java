/*
 * Routes exit through the user plug-in that HuiWanMainSDK creates once init succeeds.
 */
package com.evriVan.huiwanSdk.huiwan.manager;

import com.evriVan.huiwanSdk.huiwan.HuiWanMainSDK;
import com.evriVan.huiwanSdk.huiwan.IUser;

/**
 * Exit goes through the channel's user plug-in.
 */
public class ExitManager {
    private static final ExitManager instance = new ExitManager();

    public static ExitManager getInstance() {
        return instance;
    }

    public boolean isSupport(String method) {
        IUser user = HuiWanMainSDK.getInstance().getUser();
        // Gives false before that plug-in exists, so callers can check before calling exit.
        return user != null && user.isSupportMethod(method);
    }

    public void exit() {
        // Needs the user plug-in, which exists only after a successful init.
        HuiWanMainSDK.getInstance().getUser().exit();
    }
}
