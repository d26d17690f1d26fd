/*
 * Gives the game one facade over YZXSDK. init wraps the game's YZXInitCallback in a PlatformBindNT
 * and starts YZXSDK; later calls go to YZXUsers, YZXPay or YZXAnalytics. User, pay and analytics
 * actions are posted through YZXSDK.runOnMainThread, while the lifecycle methods call YZXSDK
 * directly on the caller's thread. Login, account switch, pay, openFaq and showAuthentication
 * first store the passed activity in YZXSDK. Actions without an activity argument use whichever
 * activity was stored last.
 */
package com.lanlevio.platfrom.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.MotionEvent;

import com.lanlevio.platfrom.core.ChannelConfig;
import com.lanlevio.platfrom.core.YZXSDK;
import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalytics;
import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalyticsParams;
import com.lanlevio.platfrom.core.plugin.pay.YZXPay;
import com.lanlevio.platfrom.core.plugin.pay.YZXPayParams;
import com.lanlevio.platfrom.core.plugin.user.YZXUsers;
import com.lanlevio.platfrom.log.YZXSDKLogger;
import com.lanlevio.platfrom.verify.NTToken;

public  class YZXGameSDK  {
    private  static  YZXGameSDK instance;
    /**
     * Both are taken when this class is first loaded. PlatformBindNT keeps isLogin current, and
     * userToken is YZXSDK's one token, filled in place.
     */
    public static boolean isLogin = YZXSDK.getInstance().isLogin();
    private static NTToken userToken=YZXSDK.getInstance().getNTToken();
    /**
     * Lazily creates the single facade; the second null check inside the class lock stops two
     * threads from both creating one.
     */
    public static YZXGameSDK getInstance(){
        if (null == instance){
            synchronized (YZXGameSDK.class){
                if (null == instance){
                    instance = new YZXGameSDK();
                }
            }
        }
        return instance;
    }

    /**
     * A null callback throws at once, before YZXSDK is touched. The listener is set before
     * initialization(activity), so results from initialization reach initListener through
     * PlatformBindNT. An exception from any step is not rethrown; initListener gets code 2 with
     * the exception message instead.
     */
    public void init(final Activity activity, final YZXInitCallback initListener){
        YZXSDKLogger.d("开始初始化");
        if(null == initListener){
            throw new NullPointerException("YZXInitCallback cant be null");
        }
        try {
            // YZXSDK.onCreate runs here, so a host that also calls this class's onCreate reaches
            // it twice.
            YZXSDK.getInstance().onCreate();
            YZXSDK.getInstance().setSDKListener(new PlatformBindNT(initListener));
            YZXSDK.getInstance().initialization(activity);
            YZXSDK.getInstance().isDebug();

        }catch (Exception e){
            initListener.onInitResult(2,e.getMessage());
            YZXSDKLogger.d("init failed." ,e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 改变插件语言
     * @param lang
     */
    public void changeLanguage(final String lang){
        // The language is changed once right away on the calling thread, and again when the posted
        // task runs on the main thread.
        YZXUsers.getInstance().changeLanguage(lang);
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXUsers.getInstance().changeLanguage(lang);
            }
        });
    }

    /**
     * 显示客服中心
     * @param activity
     */
    public void openFaq(Activity activity){
        // Opens the same account center as showUserCenter, but first records the given activity in
        // YZXSDK.
        YZXSDK.getInstance().setActivity(activity);
        YZXSDKLogger.d("显示客服中心");
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXUsers.getInstance().showAccountCenter();
            }
        });
    }

    /**
     * 获取初始化的渠道配置
     */
    public ChannelConfig getChannelConfig(){
        // Read from YZXSDK's token on every call, unlike the userToken field, so it reflects the
        // token's current channel config.
        return YZXSDK.getInstance().getNTToken().getChannelConfig();
    }

    /**
     * 登录
     * @param activity
     */
    public void login(Activity activity){
        YZXSDKLogger.d("开始登录");
        // The activity is stored before the task is posted, so YZXUsers.login runs with the
        // caller's activity in YZXSDK.
        YZXSDK.getInstance().setActivity(activity);
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXUsers.getInstance().login();
            }
        });
    }


    /**
     * 登出
     */
    public void logOut() {
        YZXSDKLogger.d("登出");
        // No activity is passed, so logout works with whichever activity YZXSDK last stored.
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXUsers.getInstance().logout();
            }
        });
    }

    /**
     * 账号切换
     * @param activity
     */
    public void swithAccount(Activity activity){
        // Stores the activity before posting, as login does, so switchLogin runs with the caller's
        // activity in YZXSDK.
        YZXSDK.getInstance().setActivity(activity);
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXUsers.getInstance().switchLogin();
            }
        });
    }

    /**
     * 显示个人中心
     */
    public void showUserCenter(){
        // Unlike openFaq, no activity is stored first, so the center uses the one YZXSDK already
        // holds.
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXUsers.getInstance().showAccountCenter();
            }
        });
    }

    /**
     * 主动调用实名认证
     * @param activity
     */
    public void showAuthentication(Activity activity) {
        YZXSDK.getInstance().setActivity(activity);
        // Whether auth is supported comes from YZXSDK's token, as init filled it. When it is not,
        // only a toast is shown and nothing is posted.
        if(userToken.isSupportAuth()) {
            YZXSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    YZXUsers.getInstance().showAuthentication();
                }
            });
        }else {
            YZXSDK.getInstance().showToast("暂时不支持主动调用实名认证,请隐藏游戏相关按钮");
        }
    }

    /**
     * 上传用户信息
     * @param  data
     */
    public void submitExtraData(final YZXAnalyticsParams data){
        YZXSDKLogger.d("提交数据");
        // The Runnable keeps a reference to the data object, so YZXUsers sees any changes the
        // caller makes before the task runs.
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXUsers.getInstance().submitExtraData(data);
            }
        });
    }

    /**
     * 退出
     */
    public void exit(){
        YZXSDKLogger.d("退出");
        // Exit stores no activity first and runs YZXUsers.exit on the main thread.
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXUsers.getInstance().exit();
            }
        });
    }

    /**
     * 支付
     * @param activity
     * @param payParams
     */
    public void pay(Activity activity,final YZXPayParams payParams){
        YZXSDKLogger.d("开始支付");
        // Stores the caller's activity, then hands payParams to YZXPay as given, on the main
        // thread.
        YZXSDK.getInstance().setActivity(activity);
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXPay.getInstance().pay(payParams);
            }
        });
    }
    /**
     * 分析开始关卡
     *
     * @param level 开始的关卡id
     */

    public void  analyticsStartLevel(final String  level) {
        // Each analytics method from here on passes its arguments unchanged and in order to the
        // YZXAnalytics method with the matching name, posted to the main thread. The parameters
        // are final so the anonymous Runnable can capture them.
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXAnalytics.getInstance().startLevel(level);
            }
        });
    }

    /**
     * 分析失败关卡
     *
     * @param level 失败的关卡id
     */
    public void analyticsFailLevel(final String level) {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXAnalytics.getInstance().failLevel(level);
            }
        });
    }

    /**
     * 分析完成关卡
     *
     * @param level 完成的关卡id
     */
    public void analyticsinishLevel(final String level) {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXAnalytics.getInstance().finishLevel(level);
            }
        });
    }

    /**
     * 分析开始任务
     *
     * @param level 开始的任务id
     * @param task  开始任务
     */
    public void analyticStartTask(final String level, final String task) {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXAnalytics.getInstance().startTask(level, task);
            }
        });
    }

    /**
     * 分析失败任务
     *
     * @param task 失败任务
     */
    public void analyticsFailTask(final String task) {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXAnalytics.getInstance().failTask(task);
            }
        });
    }
    /**
     * 分析完成任务
     *
     * @param task 完成任务
     */
    public void analyticsinishTask(final String task) {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXAnalytics.getInstance().finishTask(task);
            }
        });
    }
    /**
     * 分析充值请求
     *
     * @param orderID 充值请求的订单id
     * @param item    商品id
     * @param money   商品价格
     * @param source  货币类型
     */
    public void analyticsPayRequest(final String orderID,final String item, final double money,final String source) {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXAnalytics.getInstance().payRequest(orderID, item,money, source);
            }
        });
    }

    /**
     * 分析充值成功
     *
     * @param orderID     充值成功订单id
     * @param coinNumber  充值金额
     * @param source      数量
     */
    public void analyticsPay(final String orderID,final double coinNumber, final int source) {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXAnalytics.getInstance().pay(orderID, coinNumber, source);
            }
        });
    }

    /**
     * 分析购买
     *
     * @param item        商品id
     * @param num         购买数量
     * @param price       商品价格
     */
    public void analyticsBuy(final String item, final int num, final double price) {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXAnalytics.getInstance().buy(item, num, price);
            }
        });
    }


    /**
     * 分析使用物品
     *
     * @param item       物品名称
     * @param num        数量
     * @param price      物品价格
     */
    public void analyticsUse(final String item, final int num, final double price) {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXAnalytics.getInstance().use(item, num, price);
            }
        });
    }
    /**
     * 分析升级
     *
     * @param level 当前等级
     */
    public void analyticsLevelup(final  int level) {
        YZXSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YZXAnalytics.getInstance().levelup(level);
            }
        });
    }

    /**
     * 生命周期onCreate
     */
    public void onCreate(){
        // The lifecycle forwarders from here on call YZXSDK right away and are not posted. They
        // are meant to be called from the matching Activity callbacks, which Android runs on the
        // main thread.
        YZXSDK.getInstance().onCreate();
    }

    /**
     * 生命周期onStart()
     */
    public void onStart(){
        YZXSDK.getInstance().onStart();
    }

    /**
     * 生命周期onRestart()
     */
    public void onRestart(){
        YZXSDK.getInstance().onRestart();
    }
    /**
     * 生命周期onPause()
     */
    public void onPause(){
        YZXSDK.getInstance().onPause();
    }

    /**
     * 生命周期onResume()
     */
    public void onResume(){
        YZXSDK.getInstance().onResume();
    }

    /**
     * 生命周期onStop()
     */
    public void onStop(){
        YZXSDK.getInstance().onStop();
    }

    /**
     * 生命周期onDestroy()
     */
    public void onDestroy(){
        YZXSDK.getInstance().onDestroy();
    }

    /**
     * 生命周期onNewIntent(Intent)
     */
    public void onNewIntent(Intent intent){
        YZXSDK.getInstance().onNewIntent(intent);
    }

    /**
     * 生命周期onActivityResult(int,int,Intent)
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Request code, result code and intent go to YZXSDK unchanged.
        YZXSDK.getInstance().onActivityResult(requestCode,resultCode,data);
    }

    /**
     * 生命周期onRequestPermissionsResult(int,String[],int[])
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        YZXSDK.getInstance().onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    /**
     * 生命周期attachBaseContext
     */
    public void attachBaseContext(){
        // Takes no Context, so YZXSDK.attachBaseContext gets nothing from the caller.
        YZXSDK.getInstance().attachBaseContext();
    }

    /**
     * 生命周期onBackPressed()
     */
    public void onBackPressed(){
        YZXSDK.getInstance().onBackPressed();
    }

    /**
     * 生命周期onConfigurationChanged(Configuration)
     */
    public void onConfigurationChanged(Configuration newConfig){
        YZXSDK.getInstance().onConfigurationChanged(newConfig);
    }

    /**
     * 生命周期dispatchTouchEvent(MotionEvent)
     */
    public void dispatchTouchEvent(MotionEvent event){
        // Returns void, so the host Activity's own dispatchTouchEvent must still produce its
        // boolean result.
        YZXSDK.getInstance().dispatchTouchEvent(event);
    }

    /**
     * 生命周期onWindowFocusChanged(boolean)
     */
    public void onWindowFocusChanged(boolean hasFocus){
        YZXSDK.getInstance().onWindowFocusChanged(hasFocus);
    }

}
