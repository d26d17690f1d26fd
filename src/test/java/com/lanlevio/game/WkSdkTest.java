/*
 * Drives WkSdk end to end against StandInServer: init, dialog login, token queries, logout,
 * billing, role reports, quit and lifecycle hooks. Each test checks both the Answer its listener
 * gets and the requests the server records. WkSdk's state is static, so every test first returns
 * it to signed out with no pending float-button requests; otherwise state would carry over from
 * earlier tests.
 */
package com.lanlevio.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.sdk.example.StandInServer;
import com.wk.sdk.core.WkSdk;
import com.wk.sdk.entity.WkPayRequest;
import com.wk.sdk.entity.WkReportDataRequest;
import com.wk.sdk.service.FloatMenuService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class WkSdkTest extends SdkTestBase {
    private final Answer init = new Answer();
    private final Answer login = new Answer();
    private final Answer logout = new Answer();
    private final Answer pay = new Answer();

    @Before
    public void initWk() {
        // The listener is set after init, and the first test shows that init's answer still
        // reaches it once the looper is idled.
        WkSdk.init(activity, appId("wk_1001"));
        WkSdk.setInitListener(init);
        WkSdk.setLoginListener(login);
        // A throwaway logout listener takes the answer to this clearing logout, so the logout
        // Answer sees only the test's own calls.
        WkSdk.setLogoutListener(new Answer());
        WkSdk.setPayListener(pay);
        WkSdk.logout();
        WkSdk.setLogoutListener(logout);
        idle();
        // Drops float-button starts left by sign-ins in earlier tests, so floatMenuRequest sees
        // only this test's requests.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
    }

    private static Map<String, Object> appId(String appId) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("appid", appId);
        return param;
    }

    private void signIn(String account) throws InterruptedException {
        WkSdk.login(activity);
        answerLoginDialog(account);
        // Any answer ends the wait, and callers check login.kind themselves.
        await(() -> login.kind != null);
    }

    /**
     * Makes the shadow ActivityManager list FloatMenuService as running, or list nothing; a
     * running-service check by class name sees exactly that list.
     */
    private static void setFloatMenuRunning(boolean running) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(RuntimeEnvironment.getApplication(), FloatMenuService.class);
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setServices(running ? Collections.singletonList(info) : Collections.<ActivityManager.RunningServiceInfo>emptyList());
    }

    @Test
    public void initAnswersTheListenerSetAfterIt() {
        assertEquals("success", init.kind);
        assertEquals("wk_1001", init.map.get("appid"));

        Answer failed = new Answer();
        // An empty appid makes init fail, and the failure carries a msg entry.
        WkSdk.init(activity, appId(""));
        WkSdk.setInitListener(failed);
        idle();
        assertEquals("failed", failed.kind);
        assertNotNull(failed.map.get("msg"));
    }

    @Test
    public void loginSignsInWithTheServerAndAsksForTheFloatButton() throws Exception {
        signIn("alice");
        assertEquals("success", login.kind);
        assertEquals("alice", StandInServer.last("wk.sdk.example/login").get("account"));
        // 0 is the show request that a successful login starts.
        assertEquals(0, floatMenuRequest());
        Answer info = new Answer();
        WkSdk.getTokenInfo(info);
        assertEquals(login.map.get("token"), info.map.get("token"));
        assertEquals(login.map.get("uid"), info.map.get("uid"));
    }

    @Test
    public void loginCancelledOrWithEmptyAccountGivesNoToken() throws Exception {
        WkSdk.login(activity);
        answerLoginDialog(null);
        assertEquals("cancel", login.kind);

        // Reset so that signIn's await waits for the new answer and not the earlier cancel.
        login.kind = null;
        signIn("");
        assertEquals("failed", login.kind);
        assertEquals("account is empty", login.map.get("msg"));
        Answer info = new Answer();
        WkSdk.checkLogin(info);
        assertEquals("failed", info.kind);
        // Neither the cancelled login nor the failed one asked for the float button.
        assertEquals(-1, floatMenuRequest());
    }

    @Test
    public void logoutEndsTheSessionAndHidesTheFloatButton() throws Exception {
        signIn("bob");
        // Throws away the login's show request, so the next read returns the logout's request.
        floatMenuRequest();
        // With the service listed as running, logout is expected to request a hide, which is 1.
        setFloatMenuRunning(true);
        WkSdk.logout();
        assertEquals("success", logout.kind);
        assertEquals(1, floatMenuRequest());
        Answer info = new Answer();
        WkSdk.getTokenInfo(info);
        assertEquals("failed", info.kind);
    }

    @Test
    public void payAsksTheBillingStandIn() throws Exception {
        signIn("carol");
        WkPayRequest request = new WkPayRequest.CreateReq().setUid((String) login.map.get("uid"))
                .setCpOrderId("cp1").setGoodsName("gem").setMoney("6").setRoleId("r1").setServerId("s1").commit();
        // The base class set billing unpaid, so this first attempt fails with the msg unpaid.
        WkSdk.pay(activity, request);
        await(() -> pay.kind != null);
        assertEquals("failed", pay.kind);
        assertEquals("unpaid", pay.map.get("msg"));

        StandInServer.setPaid(true);
        pay.kind = null;
        WkSdk.pay(activity, request);
        await(() -> pay.kind != null);
        assertEquals("success", pay.kind);
        // The money string from the request reaches the server exactly as given.
        assertEquals("6", StandInServer.last("wk.sdk.example/pay").get("money"));
    }

    @Test
    public void reportSendsTheRoleAndHandsOnTheAnswer() throws Exception {
        Answer report = new Answer();
        WkSdk.setReportDataListener(new WkReportDataRequest.CreateReq().setUid("u1").setRoleId("r7")
                .setRoleName("hero").setRoleLevel("3").setServerId("2").commit(), report);
        await(() -> report.kind != null);
        assertEquals("success", report.kind);
        assertEquals("reported role r7", report.map.get("msg"));
        assertEquals("hero", StandInServer.last("wk.sdk.example/report").get("roleName"));

        Answer refused = new Answer();
        // With only a uid set, the report is answered as failed.
        WkSdk.setReportDataListener(new WkReportDataRequest.CreateReq().setUid("u1").commit(), refused);
        await(() -> refused.kind != null);
        assertEquals("failed", refused.kind);
    }

    @Test
    public void quitAnswersTheQuitListener() {
        Answer quit = new Answer();
        WkSdk.setQuitListener(quit);
        // The answer arrives without idling the looper, so quit answers on the calling thread.
        WkSdk.quit(activity);
        assertEquals("success", quit.kind);
    }

    @Test
    public void resumeShowsAndPauseHidesTheFloatButtonOnlyWhileSignedIn() throws Exception {
        WkSdk.onResume(activity);
        // Before any sign-in, resume asks for nothing.
        assertEquals(-1, floatMenuRequest());

        signIn("dora");
        floatMenuRequest();
        setFloatMenuRunning(true);
        WkSdk.onPause(activity);
        assertEquals(1, floatMenuRequest());
        // With the service listed as stopped, resume asks to show it again, which is 0.
        setFloatMenuRunning(false);
        WkSdk.onResume(activity);
        assertEquals(0, floatMenuRequest());
        // These three calls carry no assertion; they only must not throw.
        WkSdk.onStart(activity);
        WkSdk.onStop(activity);
        WkSdk.onDestroy(activity);
    }
}
