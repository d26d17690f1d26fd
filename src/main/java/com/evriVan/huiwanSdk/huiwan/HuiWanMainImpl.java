/*
 * Sits between the channel plug-ins and the game's listener: plug-ins call its on-methods, and
 * each one fetches HuiWanMainSDK's stored listener and forwards the result. It also holds state
 * the core reads back: the raw channel reply written by HuiWanMainSDK.init, the lifecycle adapter,
 * and the verified token that isLogging checks.
 */
package com.evriVan.huiwanSdk.huiwan;

import com.evriVan.huiwanSdk.huiwan.verify.HuiWanLoginToken;
import com.sdk.inner.net.HttpUtility;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The channel's side of the HuiWan core: channel plug-ins report here, and each result goes on
 * to the game's listener.
 */
public class HuiWanMainImpl {
    private static final HuiWanMainImpl instance = new HuiWanMainImpl();

    /**
     * Package-private so HuiWanMainSDK.init can store the raw reply body here directly; it is null
     * until that fetch succeeds.
     */
    String channelInfo;
    /**
     * Starts as the no-op adapter, so lifecycle forwarding works before a channel installs its
     * own.
     */
    HuiWanActivityCallbackAdapter activityCallback = new HuiWanActivityCallbackAdapter();
    /**
     * Set only when the server confirms a login and cleared by onLogout, so a refused login leaves
     * the previous value in place.
     */
    private HuiWanLoginToken loginToken;

    public static HuiWanMainImpl getInstance() {
        return instance;
    }

    public void setActivityCallback(HuiWanActivityCallbackAdapter callback) {
        this.activityCallback = callback;
    }

    /**
     * HuiWan server's channel reply, as fetched at init.
     */
    public String getChannelInfo() {
        return channelInfo;
    }

    /**
     * The signed-in user's ID, or null.
     */
    public String getSDKUserID() {
        return loginToken == null ? null : loginToken.getSdkUserID();
    }

    /**
     * Verifies the channel's login with HuiWan's server; a refusal reports -30.
     */
    public void onLoginResult(String json) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("data", json);
        HttpUtility.getInstance().requestAsync(HuiWanMainSDK.SERVER + "verify", params, new HttpUtility.Callback() {
            @Override
            public void onResult(String body, Exception error) {
                try {
                    if (error != null) {
                        // Rethrown so a network failure takes the same catch path as a malformed
                        // reply and reports -30.
                        throw error;
                    }
                    JSONObject reply = new JSONObject(body);
                    JSONObject state = reply.getJSONObject("state");
                    // For example, a state of code 1 continues, while code 0, or a missing code
                    // that optInt reads as 0, reports -30 with the state's msg.
                    if (state.optInt("code") != 1) {
                        HuiWanMainImpl.this.onResult(-30, state.optString("msg"));
                        return;
                    }
                    JSONObject data = reply.getJSONObject("data");
                    // A reply whose data holds userID u1 and token t yields a token for u1; a
                    // missing key throws and lands in the catch as -30.
                    loginToken = new HuiWanLoginToken(data.getString("userID"), data.getString("token"));
                    HuiWanMainSDK.getInstance().getListener().onLoginResult(loginToken);
                } catch (Exception e) {
                    HuiWanMainImpl.this.onResult(-30, "登录验证失败 " + e.getMessage());
                }
            }
        });
    }

    public void onInit() {
        HuiWanMainSDK.getInstance().getListener().onInit();
    }

    public void onResult(int code, String msg) {
        HuiWanMainSDK.getInstance().getListener().onResult(code, msg);
    }

    public void onLogout() {
        // Cleared before notifying, so the listener already sees isLogging as false.
        loginToken = null;
        HuiWanMainSDK.getInstance().getListener().onLogout();
    }

    public void onExit() {
        HuiWanMainSDK.getInstance().getListener().onExit();
    }

    public void onPayResult() {
        HuiWanMainSDK.getInstance().getListener().onPayResult("支付成功");
    }
}
