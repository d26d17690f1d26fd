package com.lanlevio.platfrom.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import com.evriVan.huiwanSdk.huiwan.HuiWanMainImpl;
import com.lanlevio.game.SdkTestBase;
import com.lanlevio.platfrom.core.YZXSDK;
import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalyticsParams;
import com.lanlevio.platfrom.core.plugin.pay.YZXPayParams;
import com.lanlevio.platfrom.verify.NTToken;
import com.sdk.example.StandInServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class YZXGameSDKTest extends SdkTestBase {
    private final YZXGameSDK sdk = YZXGameSDK.getInstance();
    private final List<String> results = new ArrayList<String>();
    private final YZXInitCallback callback = new YZXInitCallback() {
        public void onInitResult(int code, String msg) {
            results.add("init" + code);
        }

        public void onLoginResult(NTToken token) {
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

    private void signIn(String account) throws InterruptedException {
        sdk.init(activity, callback);
        next(1);
        sdk.login(activity);
        idle();
        answerLoginDialog(account);
        next(2);
    }

    @Test
    public void initReportsReadyOrRefusedAndNeedsACallback() throws Exception {
        sdk.init(activity, callback);
        assertEquals("init1", next(1));
        assertEquals("1001", sdk.getChannelConfig().getAppId());
        assertEquals("hw_key_1001", sdk.getChannelConfig().getAppKey());

        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("HW_APP_KEY", "wrong");
        sdk.init(activity, callback);
        assertEquals("init2", next(2));
        assertThrows(NullPointerException.class, () -> sdk.init(activity, null));
    }

    @Test
    public void loginGivesTheConfirmedUserOrFive() throws Exception {
        signIn("hana");
        assertEquals("login " + HuiWanMainImpl.getInstance().getSDKUserID(), results.get(1));
        assertTrue(YZXSDK.getInstance().isLogin());
        sdk.login(activity);
        idle();
        answerLoginDialog(null);
        assertEquals("5", next(3));
    }

    @Test
    public void logOutAndSwitchAccountLogOut() throws Exception {
        signIn("ivan");
        sdk.logOut();
        assertEquals("logout", next(3));
        assertFalse(YZXSDK.getInstance().isLogin());
        sdk.swithAccount(activity);
        assertEquals("logout", next(4));
    }

    @Test
    public void payTakesYzxOrderIdThenPaysInYuanThroughWk() throws Exception {
        signIn("jack");
        YZXPayParams params = new YZXPayParams();
        params.setProductName("gem");
        params.setPrice(600);
        params.setRoleId("r1");
        sdk.pay(activity, params);
        assertEquals("11", next(3));
        assertEquals("6", StandInServer.last("wk.sdk.example/pay").get("money"));
        assertTrue(params.onPayOrderID().startsWith("YZX"));
        assertEquals(params.onPayOrderID(), StandInServer.last("wk.sdk.example/pay").get("cpOrderId"));

        StandInServer.setPaid(true);
        sdk.pay(activity, params);
        assertEquals("10", next(4));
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
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("exit", next(2));
    }

    @Test
    public void languageAccountCentreAndAuthentication() throws Exception {
        sdk.init(activity, callback);
        next(1);
        sdk.changeLanguage("en");
        idle();
        assertEquals("en", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());

        sdk.openFaq(activity);
        sdk.showUserCenter();
        idle();
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("个人中心"));
        sdk.showAuthentication(activity);
        idle();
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
        await(() -> "finishLevel".equals(StandInServer.last("yzx.sdk.example/event").get("event")));
        assertEquals("L3", StandInServer.last("yzx.sdk.example/event").get("level"));
        sdk.analyticsPayRequest("o1", "gem", 6.5, "CNY");
        await(() -> "payRequest".equals(StandInServer.last("yzx.sdk.example/event").get("event")));
        assertEquals("6.5", StandInServer.last("yzx.sdk.example/event").get("money"));
    }

    @Test
    public void lifecycleReachesTheProxiesDownToWk() throws Exception {
        signIn("lee");
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        sdk.onResume();
        assertEquals(0, floatMenuRequest());
        sdk.onStart();
        sdk.onRestart();
        sdk.onStop();
        sdk.onNewIntent(null);
        sdk.onWindowFocusChanged(true);
        sdk.onDestroy();
    }
}
