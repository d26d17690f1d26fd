/*
 * Checks the HuiWanSDK layer against StandInServer. Init fetches the channel settings and starts
 * the analytics SDKs, and login goes through the WK dialog and is verified. Pay and role reports
 * reach WK, and exit, lifecycle and privacy consent answer as the game expects. The listener
 * appends one event per callback, with error codes added as their number, and next waits for the
 * Nth event, so every assertion depends on the exact order in which callbacks arrive.
 */
package com.evriVan.huiwanSdk.huiwan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.bytedance.applog.AppLog;
import com.evriVan.huiwanSdk.HuiWanSDK;
import com.evriVan.huiwanSdk.HuiWanSDKListener;
import com.evriVan.huiwanSdk.huiwan.facade.HuiWanSdkFacade;
import com.evriVan.huiwanSdk.huiwan.param.OrderParams;
import com.evriVan.huiwanSdk.huiwan.param.PayParams;
import com.evriVan.huiwanSdk.huiwan.param.UserGameData;
import com.evriVan.huiwanSdk.huiwan.verify.HuiWanLoginToken;
import com.evsanor.sdk.EvsaNor;
import com.evsanor.utils.OAIDUtil;
import com.lanlevio.game.R;
import com.lanlevio.game.SdkTestBase;
import com.lanlevio.platfrom.platform.YZXGameSDK;
import com.lanlevio.platfrom.platform.YZXInitCallback;
import com.lanlevio.platfrom.verify.NTToken;
import com.reyun.tracking.sdk.Tracking;
import com.sdk.example.StandInServer;
import com.wk.sdk.core.SdkManager;
import com.yd.chopper.sdk.Chopper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class HuiWanSdkTest extends SdkTestBase {
    /**
     * The callback log in arrival order; onResult adds its code as text, such as "-30".
     */
    private final List<String> events = new ArrayList<String>();
    private HuiWanLoginToken token;
    private final HuiWanSDKListener listener = new HuiWanSDKListener() {
        public void onInit() {
            events.add("init");
        }

        public void onLoginResult(HuiWanLoginToken loginToken) {
            token = loginToken;
            events.add("login");
        }

        public void onPayResult(String msg) {
            events.add("paid");
        }

        public void onExit() {
            events.add("exit");
        }

        public void onLogout() {
            events.add("logout");
        }

        public void onResult(int code, String msg) {
            events.add(String.valueOf(code));
        }
    };

    /**
     * count is 1-based: next(3) waits for a third event and returns it, and fails once await times
     * out.
     */
    private String next(int count) throws InterruptedException {
        await(() -> events.size() >= count);
        return events.get(count - 1);
    }

    private void init(String appId) throws InterruptedException {
        // The listener must be set before init, because init's answer is the first event.
        HuiWanSDK.getInstance().setListener(listener);
        HuiWanSDK.getInstance().init(activity, true, appId, "hw_key_1001");
        next(1);
    }

    /**
     * Leaves events as init and then login, so a test's own events begin with next(3).
     */
    private void signIn(String account) throws InterruptedException {
        init("1001");
        HuiWanSDK.getInstance().login();
        answerLoginDialog(account);
        next(2);
    }

    @Test
    public void appStartLoadsTheOaidLibraryAndHandsWkTheApplication() throws Throwable {
        assertSame(RuntimeEnvironment.getApplication(), SdkManager.getContext());
        // The test expects the OAID read back to equal the ANDROID_ID just written.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", OAIDUtil.get(activity));
    }

    @Test
    public void initFetchesTheChannelAndStartsTheAnalyticsSdks() throws Exception {
        init("1001");
        assertEquals("[init]", events.toString());
        assertEquals("1001", StandInServer.last("huiwan.sdk.example/channel").get("appid"));
        // Each analytics SDK is expected to be configured for app 1001 once init has answered.
        assertEquals("ry_key_1001", Tracking.appKey);
        assertEquals("tab_1001", EvsaNor.tabId);
        assertEquals("chop_key_1001", Chopper.key);
        assertEquals("20001", AppLog.config.aid);
    }

    @Test
    public void initOfAnUnknownAppReportsMinus10() throws Exception {
        // An appid the server does not know is answered with onResult(-10) instead of onInit.
        init("9999");
        assertEquals("[-10]", events.toString());
    }

    @Test
    public void loginIsVerifiedByHuiWan() throws Exception {
        signIn("erin");
        assertEquals("login", events.get(1));
        assertEquals(token.getSdkUserID(), HuiWanMainImpl.getInstance().getSDKUserID());
        assertTrue(HuiWanSdkFacade.getInstance().isLogging2());
        // None of these three calls may add an event, because the next event, the third, has to be
        // the logout.
        HuiWanSdkFacade.getInstance().switchLogin2();
        HuiWanSdkFacade.getInstance().loginWithParam("{}");
        HuiWanSdkFacade.getInstance().realName2();

        HuiWanSdkFacade.getInstance().logout2();
        assertEquals("logout", next(3));
        assertFalse(HuiWanSdkFacade.getInstance().isLogging2());

        // A login result that carries a token the server never issued is answered with -30, and so
        // is a cancelled login dialog below.
        HuiWanMainImpl.getInstance().onLoginResult("{\"token\":\"forged\",\"appid\":\"wk_1001\"}");
        assertEquals("-30", next(4));
        HuiWanSDK.getInstance().login();
        answerLoginDialog(null);
        assertEquals("-30", next(5));
    }

    @Test
    public void yzxRefusesAHuiWanTokenItDidNotIssue() throws Exception {
        List<String> results = new ArrayList<String>();
        YZXGameSDK.getInstance().init(activity, new YZXInitCallback() {
            public void onInitResult(int code, String msg) {
                results.add("init" + code);
            }

            public void onLoginResult(NTToken token) {
                results.add("login");
            }

            public void onResult(int code, String msg) {
                results.add(String.valueOf(code));
            }

            public void onLogout() {
            }

            public void onExit() {
            }
        });
        await(() -> results.size() == 1);
        // Feeds a HuiWan token straight into HuiWanMainSDK's listener without any HuiWan login;
        // YZX answers with onResult(5), which gives [init1, 5].
        HuiWanMainSDK.getInstance().getListener().onLoginResult(new HuiWanLoginToken("u1", "forged"));
        await(() -> results.size() == 2);
        assertEquals("[init1, 5]", results.toString());
    }

    @Test
    public void payGoesToWkOrStartsLoginWhenNobodyIsSignedIn() throws Exception {
        signIn("finn");
        PayParams params = new PayParams();
        params.setOrderID("YZX-1");
        params.setPrice(6);
        // Billing starts unpaid, so the first pay reaches WK with the order id as cpOrderId and is
        // answered with -50.
        HuiWanSDK.getInstance().pay(params, true);
        assertEquals("-50", next(3));
        assertEquals("YZX-1", StandInServer.last("wk.sdk.example/pay").get("cpOrderId"));
        StandInServer.setPaid(true);
        HuiWanSDK.getInstance().pay(params, true);
        assertEquals("paid", next(4));

        // Once logged out, pay starts a login instead of paying, and that login shows up as a new
        // alert dialog.
        HuiWanSDK.getInstance().logout();
        Dialog before = ShadowAlertDialog.getLatestAlertDialog();
        HuiWanSDK.getInstance().pay(params, true);
        assertNotEquals(before, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void submitExitOrderAndLifecycleReachTheChannel() throws Exception {
        signIn("gus");
        UserGameData data = new UserGameData();
        data.setRoleID("role-gus");
        HuiWanSDK.getInstance().submitGame(data);
        // The report arrives asynchronously, so the test polls the server's last report until the
        // role shows up.
        await(() -> "role-gus".equals(StandInServer.last("wk.sdk.example/report").get("roleId")));

        assertTrue(HuiWanSdkFacade.getInstance().createOrder(new OrderParams()).startsWith("HW"));

        // Clears earlier starts so the read below sees only the resume's request, where 0 means
        // show.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        HuiWanSDK.getInstance().sdkonResume(activity);
        assertEquals(0, floatMenuRequest());

        // showExitDialog still answers exit and finishes the activity while isExitEnabled is
        // false.
        assertFalse(HuiWanSdkFacade.getInstance().isExitEnabled());
        HuiWanSdkFacade.getInstance().showExitDialog();
        assertEquals("exit", next(3));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyConsentIsAskedUntilAgreed() {
        List<String> answers = new ArrayList<String>();
        PrivacyListener privacy = new PrivacyListener() {
            public void onSuccess() {
                answers.add("agree");
            }

            public void onCancel() {
                answers.add("cancel");
            }
        };
        HuiWanSdkFacade.getInstance().showPrivacyPolicy(activity, privacy);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // The first clickable span in the consent text has to be the privacy-policy link.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        // Clicking the link opens an alert dialog whose WebView loads the policy page.
        link.onClick(content);
        WebView page = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView().findViewById(R.id.webview);
        assertEquals("http://sdk.example/yszc.html", shadowOf(page).getLastLoadedUrl());

        // Cancel answers cancel and agree answers agree; once agreed, a further showPrivacyPolicy
        // answers agree straight away, which gives the third entry.
        dialog.findViewById(R.id.tv_cancel).performClick();
        HuiWanSdkFacade.getInstance().showPrivacyPolicy(activity, privacy);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        HuiWanSdkFacade.getInstance().showPrivacyPolicy(activity, privacy);
        assertEquals("[cancel, agree, agree]", answers.toString());
    }
}
