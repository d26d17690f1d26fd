/*
 * Starts the app by running the HuiWanSDKApplication startup with nothing added.
 */
package com.lanlevio.game;

import com.evriVan.huiwanSdk.HuiWanSDKApplication;

public class GameApplication extends HuiWanSDKApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }

}
