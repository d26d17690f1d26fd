/*
 * Process-wide singleton at the centre of the platform layer. initialization stores the activity,
 * fills the shared NTToken from manifest meta-data, calls SDKUtils.init and reports to the static
 * init callback. After that, channel code reports through onLoginResult, onLogout, onResult and
 * toExit, which update login state and relay to the game's YZXSDKListener. Server traffic goes
 * through one private post, and host lifecycle events are fanned out to registered proxies.
 */
package com.lanlevio.platfrom.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.Toast;

import com.lanlevio.game.SDKUtils;
import com.lanlevio.platfrom.core.itf.YZXSDKInitCallback;
import com.lanlevio.platfrom.core.itf.YZXSDKListener;
import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalyticsParams;
import com.lanlevio.platfrom.core.plugin.pay.YZXPayOrderCallback;
import com.lanlevio.platfrom.core.plugin.pay.YZXPayParams;
import com.lanlevio.platfrom.crash.crashutils.GsonUtil;
import com.lanlevio.platfrom.log.YZXSDKLogger;
import com.lanlevio.platfrom.model.AuModul;
import com.lanlevio.platfrom.net.http.callback.AbstractCallback;
import com.lanlevio.platfrom.net.http.callback.JosnCallback;
import com.lanlevio.platfrom.verify.NTToken;
import com.sdk.inner.net.HttpUtility;
import com.sdk.inner.utils.ConfigUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The platform's core: the activity, the game's listener, the token, the registered lifecycle
 * proxies and the calls to YZX's server.
 */
public class YZXSDK {
    private static final String SERVER = "https://yzx.sdk.example/";
    private static final YZXSDK instance = new YZXSDK();
    /**
     * Static and set through setinitCallback. initialization calls it unconditionally, so it must
     * be set first.
     */
    private static YZXSDKInitCallback initCallback;

    /**
     * One token for the process, changed in place: the config at init and the user ID on login and
     * logout.
     */
    private final NTToken ntToken = new NTToken();
    /**
     * Never cleared; a proxy added twice is called twice for each event.
     */
    private final List<ActivityProxyImlp> proxies = new ArrayList<ActivityProxyImlp>();
    private Activity activity;
    private YZXSDKListener listener;
    /**
     * Changed only by onLoginResult and onLogout.
     */
    private boolean isLogin;

    /**
     * Replies that only need logging: role reports and events.
     */
    private final AbstractCallback<AuModul> logCallback = new JosnCallback<AuModul>() {
        @Override
        public void onSuccess(AuModul data) {
            YZXSDKLogger.d("posted");
        }

        @Override
        public void onFailure(Exception e) {
            YZXSDKLogger.d("post failed", e.getMessage());
        }
    };

    public static YZXSDK getInstance() {
        return instance;
    }

    public static void setinitCallback(YZXSDKInitCallback callback) {
        initCallback = callback;
    }

    /**
     * Stores the activity, fills the token from the manifest, starts the HuiWan bridge and tells
     * the init callback.
     */
    public void initialization(Activity activity) {
        // Must come first, because getMetaData reads through this activity.
        this.activity = activity;
        ntToken.getChannelConfig().setAppId(getMetaData("HW_APP_ID"));
        ntToken.getChannelConfig().setAppKey(getMetaData("HW_APP_KEY"));
        // Only the exact text true turns this on; an absent, empty or differently cased value
        // gives false.
        ntToken.setSupportAuth("true".equals(getMetaData("YZX_SUPPORT_AUTH")));
        SDKUtils.getInstance().init();
        // Success is reported as soon as SDKUtils.init returns; nothing here waits for a server
        // reply.
        initCallback.initSuc();
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setSDKListener(YZXSDKListener listener) {
        this.listener = listener;
    }

    public void registerActivity(ActivityProxyImlp proxy) {
        proxies.add(proxy);
    }

    public NTToken getNTToken() {
        return ntToken;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public String getMetaData(String key) {
        // Reads through the stored activity, so it needs initialization or setActivity first.
        return ConfigUtil.getConfig(activity, key);
    }

    /**
     * The app's debuggable flag.
     */
    public boolean isDebug() {
        // A debuggable build gives true regardless of any manifest meta-data.
        return (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void showToast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    public void onResult(int code) {
        // The message is always empty, so only the code carries meaning, for example 11 for a
        // failed order.
        listener.onResult(code, "");
    }

    public void onLoginResult(NTToken token) {
        // State is updated before the listener runs, so isLogin and the token's user ID are
        // already current inside the callback. Only the user ID is copied; the listener receives
        // the caller's own token object.
        isLogin = true;
        ntToken.setSdkUserID(token.getSdkUserID());
        listener.onLoginResult(token);
    }

    public void onLogout() {
        isLogin = false;
        ntToken.setSdkUserID(null);
        listener.onLogout();
    }

    public void toExit() {
        // Fires the listener's onExit directly; toExitWithUI only reaches here through its
        // positive button.
        listener.onExit();
    }

    /**
     * Asks the player first; confirming exits.
     */
    public void toExitWithUI() {
        // Built on the stored activity. The negative button has no listener and only dismisses the
        // dialog.
        new AlertDialog.Builder(activity).setTitle("退出游戏").setMessage("确定退出游戏吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        toExit();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Asks YZX's server to confirm the channel's login.
     */
    public void getChannelUserInfo(Map<String, Object> params, AbstractCallback<?> callback) {
        // Posts to the user endpoint; the caller's callback receives the reply through onResponse
        // or onFailure.
        post("user", params, callback);
    }

    /**
     * YZX's server assigns the order its ID, then the callback gets the order; a failure
     * reports 11.
     */
    public void onPayOrder(final YZXPayParams params, Map<String, Object> extra, final YZXPayOrderCallback callback) {
        // Copied so that adding order never changes the caller's map.
        Map<String, Object> form = new HashMap<String, Object>(extra);
        form.put("order", GsonUtil.GsonString(params));
        post("order", form, new JosnCallback<AuModul>() {
            @Override
            public void onSuccess(AuModul data) {
                // For example, a reply whose inner data is null or empty reports 11 and the
                // callback never runs; inner data o1 sets orderID to o1 and calls order.
                if (data.getData() == null || TextUtils.isEmpty(data.getData().getData())) {
                    onResult(11);
                    return;
                }
                // params is changed in place, so the caller's object carries the order ID
                // afterwards.
                params.setOrderID(data.getData().getData());
                callback.order(params);
            }

            @Override
            public void onFailure(Exception e) {
                onResult(11);
            }
        });
    }

    public void submitInfo(YZXAnalyticsParams params) {
        Map<String, Object> form = new HashMap<String, Object>();
        form.put("role", GsonUtil.GsonString(params));
        // Fire and forget: the reply only reaches logCallback.
        post("submit", form);
    }

    /**
     * Posts to YZX's server off the main thread; the reply is only logged.
     */
    public void post(String path, Map<String, Object> params) {
        post(path, params, logCallback);
    }

    private void post(String path, Map<String, Object> params, final AbstractCallback<?> callback) {
        HttpUtility.getInstance().requestAsync(SERVER + path, params, new HttpUtility.Callback() {
            @Override
            public void onResult(String body, Exception error) {
                // Exactly one of onFailure or onResponse runs per request, and the body is passed
                // on only when error is null.
                if (error != null) {
                    callback.onFailure(error);
                } else {
                    callback.onResponse(body);
                }
            }
        });
    }

    public void onCreate() {
        // Each lifecycle method below sends its event to every proxy in registration order; with
        // none registered it does nothing.
        for (ActivityProxyImlp proxy : proxies) {
            proxy.onCreate();
        }
    }

    public void onStart() {
        for (ActivityProxyImlp proxy : proxies) {
            proxy.onStart();
        }
    }

    public void onRestart() {
        for (ActivityProxyImlp proxy : proxies) {
            proxy.onRestart();
        }
    }

    public void onResume() {
        for (ActivityProxyImlp proxy : proxies) {
            proxy.onResume();
        }
    }

    public void onPause() {
        for (ActivityProxyImlp proxy : proxies) {
            proxy.onPause();
        }
    }

    public void onStop() {
        for (ActivityProxyImlp proxy : proxies) {
            proxy.onStop();
        }
    }

    public void onDestroy() {
        for (ActivityProxyImlp proxy : proxies) {
            proxy.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        for (ActivityProxyImlp proxy : proxies) {
            proxy.onNewIntent(intent);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityProxyImlp proxy : proxies) {
            proxy.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (ActivityProxyImlp proxy : proxies) {
            proxy.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void attachBaseContext() {
        for (ActivityProxyImlp proxy : proxies) {
            proxy.attachBaseContext();
        }
    }

    public void onBackPressed() {
        for (ActivityProxyImlp proxy : proxies) {
            proxy.onBackPressed();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (ActivityProxyImlp proxy : proxies) {
            proxy.onConfigurationChanged(newConfig);
        }
    }

    public void dispatchTouchEvent(MotionEvent event) {
        for (ActivityProxyImlp proxy : proxies) {
            proxy.dispatchTouchEvent(event);
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        for (ActivityProxyImlp proxy : proxies) {
            proxy.onWindowFocusChanged(hasFocus);
        }
    }
}
