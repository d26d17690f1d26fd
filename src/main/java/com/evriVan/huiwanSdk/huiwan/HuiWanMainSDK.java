/*
 * Singleton that owns the channel plug-ins and the server calls. init fetches the channel reply,
 * and only on success creates the WK user and pay plug-ins that later login, logout, report and
 * pay calls use. Credentials come from setMainParams and the listener from setSDKListener, and
 * both must be set before init. Lifecycle calls go to HuiWanMainImpl's adapter, and order
 * registers an order with a blocking request.
 */
package com.evriVan.huiwanSdk.huiwan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.evriVan.channel.wk.WkSdkPay;
import com.evriVan.channel.wk.WkSdkUser;
import com.evriVan.huiwanSdk.HuiWanSDKListener;
import com.evriVan.huiwanSdk.huiwan.log.LogUtil;
import com.evriVan.huiwanSdk.huiwan.param.OrderParams;
import com.evriVan.huiwanSdk.huiwan.param.PayParams;
import com.evriVan.huiwanSdk.huiwan.param.UserGameData;
import com.google.gson.Gson;
import com.sdk.inner.net.HttpUtility;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The HuiWan core: fetches the channel's settings, creates the WK channel plug-ins and hands each
 * game call to them.
 */
public class HuiWanMainSDK {
    /**
     * Base path. Endpoint names such as channel, verify and order are appended with no separator,
     * so it must end with a slash.
     */
    static final String SERVER = "https://huiwan.sdk.example/";
    private static final HuiWanMainSDK instance = new HuiWanMainSDK();

    private Context context;
    private String appId;
    private String appKey;
    private Activity activity;
    private HuiWanSDKListener listener;
    /**
     * user and pay stay null until init's request succeeds. A failed fetch leaves them null, so
     * every call below that uses them needs a successful init first.
     */
    private IUser user;
    private IPay pay;

    public static HuiWanMainSDK getInstance() {
        return instance;
    }

    public void onAppAttachBaseContext(Context context) {
        this.context = context;
    }

    public void setMainParams(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public void setSDKListener(HuiWanSDKListener listener) {
        this.listener = listener;
    }

    HuiWanSDKListener getListener() {
        return listener;
    }

    public IUser getUser() {
        return user;
    }

    /**
     * Fetches the channel info off the main thread, then creates the plug-ins on it; a failed
     * fetch reports -10.
     */
    public void init(Activity activity, Boolean isDebug) {
        this.activity = activity;
        LogUtil.d("init appId:" + appId + " debug:" + isDebug);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("appid", appId);
        params.put("appkey", appKey);
        HttpUtility.getInstance().requestAsync(SERVER + "channel", params, new HttpUtility.Callback() {
            @Override
            public void onResult(String body, Exception error) {
                if (error != null) {
                    // On failure the listener gets -10 and no plug-ins are created; nothing
                    // retries.
                    HuiWanMainImpl.getInstance().onResult(-10, "获取渠道信息失败 " + error.getMessage());
                    return;
                }
                // The body is stored unparsed, and getChannelInfo returns it as text.
                HuiWanMainImpl.getInstance().channelInfo = body;
                user = new WkSdkUser(HuiWanMainSDK.this.activity);
                pay = new WkSdkPay(HuiWanMainSDK.this.activity);
            }
        });
    }

    public void login() {
        user.login();
    }

    public void login(String token) {
        user.loginCustom(token);
    }

    public void logout() {
        user.logout();
    }

    public void switchLogin() {
        user.switchLogin();
    }

    public void realName() {
        user.realNameRegister();
    }

    public void submitExtraData(UserGameData data) {
        user.submitExtraData(data);
    }

    /**
     * With loginView set and nobody signed in, login starts instead of the payment.
     */
    public void pay(PayParams params, boolean loginView) {
        // If loginView is true and nobody is signed in, login starts and this payment is dropped.
        // If loginView is false, the payment always goes ahead, whether anyone is signed in or
        // not.
        if (loginView && !isLogging()) {
            user.login();
        } else {
            pay.pay(params);
        }
    }

    public boolean isLogging() {
        return HuiWanMainImpl.getInstance().getSDKUserID() != null;
    }

    /**
     * Registers the order with HuiWan's server and returns its order ID, or null on failure.
     */
    public String order(OrderParams params) {
        Map<String, Object> form = new HashMap<String, Object>();
        form.put("appid", appId);
        // Gson serialises OrderParams' private fields, so the form carries the keys productID and
        // price.
        form.put("order", new Gson().toJson(params));
        try {
            // request returns the body itself, so this waits on the calling thread and belongs off
            // the main thread.
            JSONObject json = new JSONObject(HttpUtility.getInstance().request(SERVER + "order", form));
            if (json.getJSONObject("state").optInt("code") == 1) {
                // Only state code 1 together with a data.orderID yields an ID. A refusal, a parse
                // error or a network error each log and fall through to null.
                return json.getJSONObject("data").getString("orderID");
            }
            LogUtil.e("order refused: " + json.getJSONObject("state").optString("msg"));
        } catch (Exception e) {
            LogUtil.e("order failed: " + e.getMessage());
        }
        return null;
    }

    public void runOnMainThread(Runnable runnable) {
        // Creates a new Handler on every call. The runnable is always queued and never run inline,
        // even when called on the main thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void onCreate() {
        // The lifecycle calls below only forward to HuiWanMainImpl's adapter, which is a no-op
        // until a channel replaces it.
        HuiWanMainImpl.getInstance().activityCallback.onCreate();
    }

    public void onStart() {
        HuiWanMainImpl.getInstance().activityCallback.onStart();
    }

    public void onRestart() {
        HuiWanMainImpl.getInstance().activityCallback.onRestart();
    }

    public void onResume() {
        HuiWanMainImpl.getInstance().activityCallback.onResume();
    }

    public void onPause() {
        HuiWanMainImpl.getInstance().activityCallback.onPause();
    }

    public void onStop() {
        HuiWanMainImpl.getInstance().activityCallback.onStop();
    }

    public void onDestroy() {
        HuiWanMainImpl.getInstance().activityCallback.onDestroy();
    }

    public void onNewIntent(Intent intent) {
        HuiWanMainImpl.getInstance().activityCallback.onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        HuiWanMainImpl.getInstance().activityCallback.onActivityResult(requestCode, resultCode, data);
    }
}
