/*
 * Implemented by the game side and stored by HuiWanMainSDK.setSDKListener. HuiWanMainImpl calls
 * each method through that stored listener.
 */
package com.evriVan.huiwanSdk;

import com.evriVan.huiwanSdk.huiwan.verify.HuiWanLoginToken;

/**
 * The game side's receiver of every HuiWan result.
 */
public interface HuiWanSDKListener {
    void onInit();

    void onLoginResult(HuiWanLoginToken token);

    void onPayResult(String msg);

    void onExit();

    void onLogout();

    /**
     * -10 init failed, -30 login failed or cancelled, -50 pay failed, 60 pay cancelled.
     */
    void onResult(int code, String msg);
}
