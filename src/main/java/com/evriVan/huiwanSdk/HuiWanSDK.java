/*
 * Public singleton over HuiWanSdkFacade. Every method forwards its arguments unchanged to the
 * facade's method of the same purpose with a 2 suffix, so the game never touches the facade
 * itself. The class keeps no state of its own, and the sdkon methods are the host activity's
 * lifecycle hooks, passed on as received.
 */
package com.evriVan.huiwanSdk;

import android.app.Activity;
import android.content.Intent;

import com.evriVan.huiwanSdk.huiwan.facade.HuiWanSdkFacade;
import com.evriVan.huiwanSdk.huiwan.param.PayParams;
import com.evriVan.huiwanSdk.huiwan.param.UserGameData;

/**
 * The HuiWan entry point the game bridge calls; each call goes to the facade.
 */
public class HuiWanSDK {
    /**
     * Created eagerly, so getInstance never returns null and needs no locking.
     */
    private static final HuiWanSDK instance = new HuiWanSDK();

    public static HuiWanSDK getInstance() {
        return instance;
    }

    public void init(Activity activity, boolean isDebug, String appId, String appKey) {
        HuiWanSdkFacade.getInstance().init2(activity, isDebug, appId, appKey);
    }

    public void setListener(HuiWanSDKListener listener) {
        HuiWanSdkFacade.getInstance().setSDKListener2(listener);
    }

    public void login() {
        HuiWanSdkFacade.getInstance().login2();
    }

    public void logout() {
        HuiWanSdkFacade.getInstance().logout2();
    }

    /**
     * loginView is forwarded as is, together with the params object.
     */
    public void pay(PayParams params, boolean loginView) {
        HuiWanSdkFacade.getInstance().pay2(params, loginView);
    }

    /**
     * Named submitGame here, but it lands on the facade's submitExtraData2.
     */
    public void submitGame(UserGameData data) {
        HuiWanSdkFacade.getInstance().submitExtraData2(data);
    }

    public void sdkonStart(Activity activity) {
        HuiWanSdkFacade.getInstance().onStart2(activity);
    }

    public void sdkonPause(Activity activity) {
        HuiWanSdkFacade.getInstance().onPause2(activity);
    }

    public void sdkonResume(Activity activity) {
        HuiWanSdkFacade.getInstance().onResume2(activity);
    }

    public void sdkonStop(Activity activity) {
        HuiWanSdkFacade.getInstance().onStop2(activity);
    }

    public void sdkonDestroy(Activity activity) {
        HuiWanSdkFacade.getInstance().onDestroy2(activity);
    }

    public void sdkonRestart(Activity activity) {
        HuiWanSdkFacade.getInstance().onRestart2(activity);
    }

    public void sdkonNewIntent(Intent intent) {
        HuiWanSdkFacade.getInstance().onNewIntent2(intent);
    }

    /**
     * The request and result codes pass through unchanged, so the facade sees exactly what the
     * activity received.
     */
    public void sdkonActivityResult(int requestCode, int resultCode, Intent data) {
        HuiWanSdkFacade.getInstance().onActivityResult2(requestCode, resultCode, data);
    }
}
