/*
 * Wraps the HuiWanMainSDK singleton in one facade that a host game calls for setup, lifecycle,
 * login, pay and exit. init2 stores the activity, passes the app ID and key to the main SDK,
 * starts it and runs its onCreate. It then starts the Tracking, EvsaNor, Chopper and AppLog
 * libraries, each only when the manifest meta-data holds its keys. Most other methods forward one
 * call to HuiWanMainSDK. showPrivacyPolicy and the private dialog share the "data" LocalDataStore
 * flag that decides whether the consent prompt appears.
 */
package com.evriVan.huiwanSdk.huiwan.facade;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.evriVan.huiwanSdk.HuiWanSDKListener;
import com.evriVan.huiwanSdk.huiwan.HuiWanMainSDK;
import com.evriVan.huiwanSdk.huiwan.HuiWanMainTools;
import com.evriVan.huiwanSdk.huiwan.PrivacyListener;
import com.evriVan.huiwanSdk.huiwan.manager.ExitManager;
import com.evriVan.huiwanSdk.huiwan.log.LogUtil;
import com.evriVan.huiwanSdk.huiwan.param.OrderParams;
import com.evriVan.huiwanSdk.huiwan.param.PayParams;
import com.evriVan.huiwanSdk.huiwan.param.UserGameData;
import com.evriVan.huiwanSdk.huiwan.utils.LocalDataStore;
import com.reyun.tracking.sdk.Tracking;
import com.evsanor.sdk.EvsaNor;
import com.yd.chopper.sdk.Chopper;

/**
 * Lazily created singleton; the activity and dataStore fields are assigned only inside init2.
 */
public class HuiWanSdkFacade {
    private Activity activity;
    private static HuiWanSdkFacade instance = null;
    private LocalDataStore dataStore;

    private HuiWanSdkFacade(){

    }
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static HuiWanSdkFacade getInstance(){
        if (instance == null){
            instance = new HuiWanSdkFacade();
        }
        return instance;
    }

    /**
     * The layout and view are looked up by name at runtime, so the host app must ship a layout
     * privacy_content containing a view with id webview. The plain WebViewClient keeps page
     * navigation inside this WebView instead of handing it to an external browser.
     */
    private void showPrivacyDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(activity.getResources().getIdentifier(
                "privacy_content", "layout", activity.getPackageName()), null);
        WebView webView = view.findViewById(activity.getResources().getIdentifier(
                "webview", "id", activity.getPackageName()));
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("http://sdk.example/yszc.html");
        builder.setView(view);
        builder.show();
    }

    //SDK初始化所需的初始化参数
    private void initMainParams(Context context, String appId, String appKey) {
        HuiWanMainSDK.getInstance().onAppAttachBaseContext(context);
        HuiWanMainSDK.getInstance().setMainParams(appId, appKey);
    }

    /**
     * Returns whatever string the main SDK's order call produces for these parameters.
     */
    public String createOrder(OrderParams yhOtherOrderParams) {
        return HuiWanMainSDK.getInstance().order(yhOtherOrderParams);
    }

    public void onActivityResult2(int requestCode, int resultCode, Intent data) {
        HuiWanMainSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The isFirstEnterApp flag defaults to true when absent, so a fresh install sees the dialog.
     * Once the user has agreed, the flag is false and onSuccess fires at once, with no dialog.
     */
    public void showPrivacyPolicy(final Activity activity, final PrivacyListener privacyListener) {
        final LocalDataStore localDataStore = new LocalDataStore(activity, "data");
        if (!localDataStore.getBoolean("isFirstEnterApp", true)) {
            privacyListener.onSuccess();
            return;
        }
        // The dialog is shown before its window is configured, and setContentView then replaces
        // the AlertDialog's default content with the dialog_initmate layout.
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        // With cancel disabled, the back key or an outside touch cannot close it; only the two
        // buttons below do.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(activity.getResources().getIdentifier("dialog_initmate", "layout", activity.getPackageName()));
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attributes = window.getAttributes();
            Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
            attributes.gravity = Gravity.CENTER;
            // Width is four fifths of the display width, for example 1080 px wide gives 864 px.
            attributes.width = (defaultDisplay.getWidth() * 4) / 5;
            // The height follows the text.
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            // The dialog_initmate layout must provide views named tv_content, tv_cancel and
            // tv_agree.
            TextView tvContent = window.findViewById(activity.getResources().getIdentifier("tv_content", "id", activity.getPackageName()));
            TextView tvCancel = window.findViewById(activity.getResources().getIdentifier("tv_cancel", "id", activity.getPackageName()));
            TextView tvAgree = window.findViewById(activity.getResources().getIdentifier("tv_agree", "id", activity.getPackageName()));
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // The clickable span set next covers character offsets 66 up to 72 of this text.
            // Editing the wording before or inside that range moves which characters react to
            // taps.
            spannableStringBuilder.append("    感谢您对本公司的支持!本公司非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》内的所有条款，尤其是:\n 1.我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款;\n 2. 约定我们的限制责任、免责条款;\n 3.其他以颜色或加粗进行标识的重要条款。\n如您对以上协议有任何疑问，可通过人工客服与我们联系。您点击“同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击“同意”，开始使用我们的产品和服务!");
            //《隐私政策》文字可点击，点击后显示隐私政策页面
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Tapping the highlighted words opens the policy page in a second dialog on
                    // top of this one.
                    showPrivacyDialog(activity);
                }

                @Override
                public void updateDrawState(TextPaint textPaint) {
                    super.updateDrawState(textPaint);
                    // Marks the link in red with no underline, so it differs from the surrounding
                    // text only by colour.
                    textPaint.setColor(Color.RED);
                    textPaint.setUnderlineText(false);
                }
            }, 66, 72, 0);
            // Without LinkMovementMethod, the ClickableSpan would draw but never receive taps.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refusing writes true, so the prompt appears again on the next call. The
                    // listener learns of the refusal only after the dialog has closed.
                    localDataStore.put("isFirstEnterApp", true);
                    dialog.cancel();
                    privacyListener.onCancel();
                }
            });
            tvAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Agreeing writes false, so later calls to showPrivacyPolicy skip straight to
                    // onSuccess.
                    localDataStore.put("isFirstEnterApp", false);
                    dialog.cancel();
                    privacyListener.onSuccess();
                }
            });
        }
    }

    /**
     * Order matters here: the context and keys go in first, then init and onCreate, then the
     * optional third-party libraries.
     */
    public void init2(Activity activity,Boolean isDebug, String appId, String appKey) {
        this.activity = activity;
        // Context, app ID and app key are passed in before init() runs.
        initMainParams(activity, appId, appKey);
        HuiWanMainSDK.getInstance().init(activity,isDebug);//SDK初始化
        HuiWanMainSDK.getInstance().onCreate();//SDK生命周期:onCreate
        //保存热云设备ID
        dataStore = new LocalDataStore(activity, "data");
        dataStore.put("oaid", Tracking.getDeviceId());

        //热云SDK初始化
        if (!TextUtils.isEmpty(HuiWanMainTools.getMetaData(activity, "YD_RY_KEY"))) {
            String KEY = HuiWanMainTools.getMetaData(activity, "YD_RY_KEY");
            LogUtil.d("热云key:" + KEY);
            String CHANNEL = HuiWanMainTools.getMeteData(activity, "YD_Channel", "_default_");
            LogUtil.d("热云channel:" + CHANNEL);
            Tracking.initWithKeyAndChannelId(activity.getApplication(), KEY, CHANNEL);
        } else {
            LogUtil.e("热云key为空");
        }


        //获取tab参数,并初始化tabSDK
        if (!TextUtils.isEmpty(HuiWanMainTools.getMetaData(activity, "YD_TAB_ID"))) {
            EvsaNor.init(activity, HuiWanMainTools.getMetaData(activity, "YD_TAB_ID"),
                    HuiWanMainTools.getMeteData(activity, "YD_TAB_Channel", "tab_default"), "");
        } else {
            LogUtil.e("未获取到tab参数！！");
        }

        //获取chopper参数并SDK初始化
        if (!TextUtils.isEmpty(HuiWanMainTools.getMetaData(activity, "CHOP_ID")) && !TextUtils.isEmpty(HuiWanMainTools.getMetaData(activity, "CHOP_KEY"))) {
            Chopper.init(activity, HuiWanMainTools.getMetaData(activity, "CHOP_ID"), HuiWanMainTools.getMetaData(activity, "CHOP_KEY"),
                    HuiWanMainTools.getMeteData(activity, "CHOP_Channel", "chop_default"));
        } else {
            LogUtil.e("未获取到chopper参数！！");
        }

        //获取头条参数并注册应用信息
        if (!TextUtils.isEmpty(HuiWanMainTools.getMetaData(activity, "YD_AID"))) {
            Log.d("HuiwanSdk","头条appId:"+ HuiWanMainTools.getMetaData(activity, "YD_AID"));
            InitConfig config = new InitConfig(HuiWanMainTools.getMetaData(activity, "YD_AID"),
                    HuiWanMainTools.getMeteData(activity, "YD_TT_Channel",
                            "tt_default")
            );
            config.setUriConfig(0);
            config.setEnablePlay(true);
            config.setAbEnable(false);
            config.setAutoStart(true);

            // Uses the activity field assigned at the top of init2, the same object as the
            // parameter.
            AppLog.init(this.activity, config);
        }
    }

    /**
     * onStart2 through onRestart2 pass the host activity's lifecycle to the main SDK. Of these,
     * only onPause2 and onResume2 also notify AppLog.
     */
    public void onStart2(Context activity) {
        HuiWanMainSDK.getInstance().onStart();
    }

    public void onNewIntent2(Intent intent) {
        HuiWanMainSDK.getInstance().onNewIntent(intent);
    }

    public void setSDKListener2(HuiWanSDKListener listener) {
        HuiWanMainSDK.getInstance().setSDKListener(listener);
    }

    //支付
    public void pay2(PayParams yhOtherPayParams, boolean LoginView) {
        // The LoginView flag is passed through unchanged.
        HuiWanMainSDK.getInstance().pay(yhOtherPayParams, LoginView);
    }

    //游戏数据
    public void submitExtraData2(UserGameData yhOtherUserGameData) {
        HuiWanMainSDK.getInstance().submitExtraData(yhOtherUserGameData);
    }

    public void runOnMainThread2(Runnable runnable) {
        // The runnable is handed to the main SDK, which decides how it reaches the main thread.
        HuiWanMainSDK.getInstance().runOnMainThread(runnable);
    }

    public void loginWithParam(String token) {
        // Token-based login; login2 below starts login without a token.
        HuiWanMainSDK.getInstance().login(token);
    }

    //登录
    public void login2() {
        HuiWanMainSDK.getInstance().login();
    }

    //场景停用
    public void onPause2(Context context) {
        HuiWanMainSDK.getInstance().onPause();
        AppLog.onPause(context);
    }

    //场景开始
    public void onResume2(Context context) {
        HuiWanMainSDK.getInstance().onResume();
        AppLog.onResume(context);
    }

    public boolean isLogging2() {
        return HuiWanMainSDK.getInstance().isLogging();
    }

    public void switchLogin2() {
        HuiWanMainSDK.getInstance().switchLogin();
    }

    public void onStop2(Context context) {
        HuiWanMainSDK.getInstance().onStop();
    }

    public void logout2() {
        HuiWanMainSDK.getInstance().logout();
    }

    public void onDestroy2(Context context) {
        HuiWanMainSDK.getInstance().onDestroy();
    }

    public void onRestart2(Context context) {
        HuiWanMainSDK.getInstance().onRestart();
    }

    public boolean isExitEnabled(){
        // Asks ExitManager whether the "exit" feature is supported, so the host can decide whether
        // to call showExitDialog.
        return ExitManager.getInstance().isSupport("exit");
    }

    public void showExitDialog(){
        ExitManager.getInstance().exit();
    }

    public void realName2() {
        // Forwards the real-name request to the main SDK.
        HuiWanMainSDK.getInstance().realName();
    }
}
