/*
 * Application subclass whose onCreate, after the framework's own setup, passes itself first to
 * OAIDUtil.preInit and then to WkSdk.setApplicationOnCreate.
 */
package com.evriVan.huiwanSdk;

import android.app.Application;

import com.evsanor.utils.OAIDUtil;
import com.wk.sdk.core.WkSdk;

/**
 * Loads the OAID library and hands the application to the WK SDK.
 */
public class HuiWanSDKApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        OAIDUtil.preInit(this);
        WkSdk.setApplicationOnCreate(this);
    }
}
