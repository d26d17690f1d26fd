/*
 * A shared Robolectric base for the SDK tests. Before each test it opens a fresh activity and
 * resets billing to unpaid. Its helpers pump the main looper while worker threads answer, answer
 * the login dialog, and read the float button's start requests.
 */
package com.lanlevio.game;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.sdk.example.StandInServer;
import com.wk.sdk.listener.WkListener;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in server once; each test gets an activity and an unpaid billing stand-in. The
 * JDK's own TLS serves both ends: with Conscrypt installed first it cannot start.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class SdkTestBase {
    protected Activity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Before
    public void openActivity() {
        // Billing state stays in the server from one test to the next, so each test starts unpaid
        // and must call setPaid(true) itself.
        StandInServer.setPaid(false);
        // setup takes the activity through create, start and resume, so SDK calls get a live
        // activity.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs what worker threads post to the main looper until done holds. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        // The loop runs at most 500 rounds with a 20 ms sleep, about ten seconds, before the test
        // fails. The looper is idled before each check, so callbacks that worker threads posted
        // have already run.
        for (int i = 0; i < 500; i++) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the account into the WK login dialog and confirms it; null cancels it. */
    protected static void answerLoginDialog(String account) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (account != null) {
            ((EditText) shadowOf(dialog).getView()).setText(account);
        }
        // A null account presses the negative button; any other account, even an empty one, is
        // typed in and confirmed.
        dialog.getButton(account == null ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The float button's last start request: 0 show, 1 hide, or -1 for none. */
    protected static int floatMenuRequest() {
        // getNextStartedService removes the oldest recorded start, so each call uses up one
        // request; a bare call throws away a request the test does not care about.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // -1 covers both a missing start request and a start request that has no extra.
        return intent == null ? -1 : intent.getIntExtra("WK.FLOATMENU", -1);
    }

    /** Records a WK listener's last answer. */
    public static class Answer implements WkListener {
        /**
         * kind is null until the first callback, and onCancel leaves the map from an earlier
         * answer in place.
         */
        public String kind;
        public Map map;

        @Override
        public void onSuccess(Map map) {
            kind = "success";
            this.map = map;
        }

        @Override
        public void onFailed(Map map) {
            kind = "failed";
            this.map = map;
        }

        @Override
        public void onCancel() {
            kind = "cancel";
        }
    }
}
