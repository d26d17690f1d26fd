/*
 * Tests the YZXGameSDK facade against StandInServer, following calls down to HuiWan and WK. It
 * covers init, dialog login, logout, pay, extra data, exit, language, the account centre,
 * analytics events, lifecycle hooks and the WeChat sign-in answer. The callback logs one entry per
 * call: onInitResult as init plus its code, and onResult as the bare code. next waits for the Nth
 * entry, so every assertion follows the exact order of the callbacks.
 */
package com.lanlevio.platfrom.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import com.evriVan.huiwanSdk.huiwan.HuiWanMainImpl;
import com.lanlevio.game.SdkTestBase;
import com.lanlevio.platfrom.core.YZXSDK;
import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalyticsParams;
import com.lanlevio.platfrom.core.plugin.pay.YZXPayParams;
import com.lanlevio.platfrom.verify.NTToken;
import com.sdk.example.StandInServer;
import com.sdk.inner.utils.SignUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tmgp.yanzhifei.wxapi.WXEntryActivity;
import com.wk.sdk.core.SdkManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class YZXGameSDKTest extends SdkTestBase {
    private final YZXGameSDK sdk = YZXGameSDK.getInstance();
    private final List<String> results = new ArrayList<String>();
    private final YZXInitCallback callback = new YZXInitCallback() {
        public void onInitResult(int code, String msg) {
            results.add("init" + code);
        }

        public void onLoginResult(NTToken token) {
            // Logs the token's SDK user id so the login test can match it against HuiWanMainImpl.
            results.add("login " + token.getSdkUserID());
        }

        public void onResult(int code, String msg) {
            results.add(String.valueOf(code));
        }

        public void onLogout() {
            results.add("logout");
        }

        public void onExit() {
            results.add("exit");
        }
    };

    private String next(int count) throws InterruptedException {
        await(() -> results.size() >= count);
        return results.get(count - 1);
    }

    /**
     * Leaves init1 and the login entry as the first two results.
     */
    private void signIn(String account) throws InterruptedException {
        sdk.init(activity, callback);
        next(1);
        sdk.login(activity);
        // Idles so the login dialog exists before answerLoginDialog looks for it.
        idle();
        answerLoginDialog(account);
        next(2);
    }

    @Test
    public void initReportsReadyOrRefusedAndNeedsACallback() throws Exception {
        sdk.init(activity, callback);
        // init1 is the success answer, and the channel config then holds the app id and key.
        assertEquals("init1", next(1));
        assertEquals("1001", sdk.getChannelConfig().getAppId());
        assertEquals("hw_key_1001", sdk.getChannelConfig().getAppKey());

        // Overwriting the HW_APP_KEY meta-data makes the next init answer init2.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("HW_APP_KEY", "wrong");
        sdk.init(activity, callback);
        assertEquals("init2", next(2));
        // A null callback is expected to throw NullPointerException rather than be ignored.
        assertThrows(NullPointerException.class, () -> sdk.init(activity, null));
    }

    @Test
    public void loginGivesTheConfirmedUserOrFive() throws Exception {
        signIn("hana");
        assertEquals("login " + HuiWanMainImpl.getInstance().getSDKUserID(), results.get(1));
        // Both the YZXSDK state and the static isLogin flag are set after a successful login.
        assertTrue(YZXSDK.getInstance().isLogin());
        assertTrue(YZXGameSDK.isLogin);
        sdk.login(activity);
        idle();
        answerLoginDialog(null);
        // A cancelled login is answered with onResult(5).
        assertEquals("5", next(3));
    }

    @Test
    public void logOutAndSwitchAccountLogOut() throws Exception {
        signIn("ivan");
        sdk.logOut();
        assertEquals("logout", next(3));
        assertFalse(YZXSDK.getInstance().isLogin());
        assertFalse(YZXGameSDK.isLogin);
        // swithAccount also logs out, which adds a second logout entry.
        sdk.swithAccount(activity);
        assertEquals("logout", next(4));
    }

    @Test
    public void payTakesYzxOrderIdThenPaysInYuanThroughWk() throws Exception {
        signIn("jack");
        YZXPayParams params = new YZXPayParams();
        params.setProductName("gem");
        // A price of 600 reaches WK as money 6, so the price is divided by 100 before paying.
        params.setPrice(600);
        params.setRoleId("r1");
        sdk.pay(activity, params);
        // Billing starts unpaid, so this pay is answered with 11; once billing is paid, the answer
        // is 10.
        assertEquals("11", next(3));
        assertEquals("6", StandInServer.last("wk.sdk.example/pay").get("money"));
        // The YZX order id, which starts with YZX, is the cpOrderId that WK receives.
        assertTrue(params.onPayOrderID().startsWith("YZX"));
        assertEquals(params.onPayOrderID(), StandInServer.last("wk.sdk.example/pay").get("cpOrderId"));

        StandInServer.setPaid(true);
        sdk.pay(activity, params);
        assertEquals("10", next(4));
        // Even with billing paid, a price of 0 is still answered with 11.
        params.setPrice(0);
        sdk.pay(activity, params);
        assertEquals("11", next(5));
    }

    @Test
    public void submitExtraDataReachesYzxAndWkEvenWithABadCreateTime() throws Exception {
        signIn("kim");
        YZXAnalyticsParams params = new YZXAnalyticsParams();
        params.setType("2");
        params.setRoleid("kim-role");
        // A create time that cannot be parsed must not stop the report to either server.
        params.setRoleCreateTime("yesterday");
        params.setServerid("3");
        sdk.submitExtraData(params);
        await(() -> "kim-role".equals(StandInServer.last("wk.sdk.example/report").get("roleId")));
        assertTrue(StandInServer.last("yzx.sdk.example/submit").get("role").contains("kim-role"));
    }

    @Test
    public void exitAsksFirst() throws Exception {
        sdk.init(activity, callback);
        next(1);
        sdk.exit();
        idle();
        // exit asks first, and only the confirm button leads to onExit.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("exit", next(2));
    }

    @Test
    public void languageAccountCentreAndAuthentication() throws Exception {
        sdk.init(activity, callback);
        next(1);
        sdk.changeLanguage("en");
        idle();
        // The locale of the activity's resources follows the requested language.
        assertEquals("en", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());

        sdk.openFaq(activity);
        sdk.showUserCenter();
        idle();
        // openFaq and showUserCenter each show one toast, and the second one names the personal
        // centre.
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("个人中心"));
        sdk.showAuthentication(activity);
        idle();
        // While the token supports authentication, showAuthentication shows no toast; after
        // setSupportAuth(false), it shows a toast about real-name authentication.
        assertEquals(2, ShadowToast.shownToastCount());
        YZXSDK.getInstance().getNTToken().setSupportAuth(false);
        sdk.showAuthentication(activity);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("实名认证"));
    }

    @Test
    public void analyticsEventsReachYzx() throws Exception {
        sdk.init(activity, callback);
        next(1);
        sdk.analyticsinishLevel("L3");
        // Each analytics call reaches the server asynchronously as an event with its own name and
        // fields.
        await(() -> "finishLevel".equals(StandInServer.last("yzx.sdk.example/event").get("event")));
        assertEquals("L3", StandInServer.last("yzx.sdk.example/event").get("level"));
        sdk.analyticsPayRequest("o1", "gem", 6.5, "CNY");
        await(() -> "payRequest".equals(StandInServer.last("yzx.sdk.example/event").get("event")));
        // The double 6.5 is sent as the text 6.5.
        assertEquals("6.5", StandInServer.last("yzx.sdk.example/event").get("money"));
    }

    @Test
    public void lifecycleReachesTheProxiesDownToWk() throws Exception {
        signIn("lee");
        // Clears the login's start request so the read below sees only onResume's show request.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        sdk.onResume();
        assertEquals(0, floatMenuRequest());
        // The remaining hooks carry no assertion; they only must not throw.
        sdk.onStart();
        sdk.onRestart();
        sdk.onStop();
        sdk.onNewIntent(null);
        sdk.onWindowFocusChanged(true);
        sdk.onDestroy();
    }

    /**
     * Starts WXEntryActivity with a SendAuth answer that carries errCode and code, and reports
     * whether the activity finished itself.
     */
    private static boolean weChatAnswerFinishes(int errCode, String code) {
        Intent intent = new Intent().putExtra(WXAPIFactory.EXTRA_TYPE, ConstantsAPI.COMMAND_SENDAUTH)
                .putExtra(WXAPIFactory.EXTRA_ERR_CODE, errCode).putExtra(WXAPIFactory.EXTRA_CODE, code);
        return Robolectric.buildActivity(WXEntryActivity.class, intent).create().get().isFinishing();
    }

    @Test
    public void weChatSignInPostsTheCodeForTheWkSession() throws Exception {
        signIn("lin");
        Answer session = new Answer();
        // The current WK token, which must come back in the post as sid.
        SdkManager.getTokenInfo(session);
        String token = (String) session.map.get("token");
        assertTrue(weChatAnswerFinishes(BaseResp.ErrCode.ERR_OK, "code-1"));
        Map<String, String> post = StandInServer.last("android.sdk.example/sdk_turn_url.php");
        assertEquals("code-1", post.get("code"));
        assertEquals("lin", post.get("username"));
        assertEquals(token, post.get("sid"));
        assertEquals("wk_1001", post.get("appid"));
        // The sign is SignUtil.makeSign over "oauth", the username and the token.
        assertEquals(SignUtil.makeSign("oauth", "lin", token), post.get("sign"));

        // Denied and cancelled answers also close the activity.
        assertTrue(weChatAnswerFinishes(BaseResp.ErrCode.ERR_AUTH_DENIED, "code-2"));
        assertTrue(weChatAnswerFinishes(BaseResp.ErrCode.ERR_USER_CANCEL, "code-3"));
        sdk.logOut();
        next(3);
        // After logout, an OK answer posts nothing, so the last post still holds code-1.
        assertTrue(weChatAnswerFinishes(BaseResp.ErrCode.ERR_OK, "code-4"));
        assertEquals("code-1", StandInServer.last("android.sdk.example/sdk_turn_url.php").get("code"));
    }
}
