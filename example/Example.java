/*
 * Drives the SDK end to end the way a game would under Robolectric, without the Conscrypt
 * provider. It opens a bare Activity and calls init, login, submitExtraData, pay and exit in that
 * order, answering the login and exit dialogs by clicking their buttons. Each callback appends one
 * line to results. After each step the test waits until the list reaches the next size, so a step
 * only starts once the one before it has reported. Nothing is asserted; the collected lines are
 * printed at the end.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalyticsParams;
import com.lanlevio.platfrom.core.plugin.pay.YZXPayParams;
import com.lanlevio.platfrom.platform.YZXGameSDK;
import com.lanlevio.platfrom.platform.YZXInitCallback;
import com.lanlevio.platfrom.verify.NTToken;
import com.sdk.example.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the game's part: Android (Robolectric) creates GameApplication from the manifest, then the
 * game opens its activity and calls YZXGameSDK, printing each result its callback receives.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class Example {
    /**
     * Counts are cumulative across steps: 1 after init, 2 after login, 3 after pay and 4 after
     * exit.
     */
    private final List<String> results = new ArrayList<String>();

    /**
     * Polls at most 500 times with a 20 ms sleep, about 10 seconds in all, idling the main looper
     * each time so posted callbacks run. On timeout it returns quietly, leaving results short
     * instead of failing.
     */
    private void waitForResults(int count) throws InterruptedException {
        for (int i = 0; i < 500 && results.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Acts on the most recently shown dialog, so the looper must be idled first. With no dialog
     * shown, getLatestAlertDialog gives null and this throws.
     */
    private static void click(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
    }

    @Test
    public void play() throws Exception {
        StandInServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YZXGameSDK sdk = YZXGameSDK.getInstance();

        sdk.init(activity, new YZXInitCallback() {
            public void onInitResult(int code, String msg) {
                results.add("init " + code);
            }

            public void onLoginResult(NTToken token) {
                results.add("login user " + token.getSdkUserID());
            }

            public void onResult(int code, String msg) {
                results.add("result " + code);
            }

            public void onLogout() {
                results.add("logout");
            }

            public void onExit() {
                results.add("exit");
            }
        });
        waitForResults(1);

        sdk.login(activity);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(login).getView()).setText("player1");
        click(DialogInterface.BUTTON_POSITIVE);
        waitForResults(2);

        YZXAnalyticsParams role = new YZXAnalyticsParams();
        role.setType("2");
        role.setRoleid("role-1");
        role.setRolename("Hero");
        role.setRolelevel("1");
        role.setRoleCreateTime("2026-12-15 10:00:00");
        role.setServerid("1");
        role.setServername("S1");
        sdk.submitExtraData(role);

        YZXPayParams pay = new YZXPayParams();
        pay.setProductId("gem60");
        pay.setProductName("60 gems");
        pay.setPrice(600);
        pay.setRoleId("role-1");
        pay.setServerId("1");
        sdk.pay(activity, pay);
        waitForResults(3);

        sdk.exit();
        shadowOf(Looper.getMainLooper()).idle();
        click(DialogInterface.BUTTON_POSITIVE);
        waitForResults(4);

        for (String result : results) {
            System.out.println("game callback: " + result);
        }
    }
}
