/*
 * Drives FloatMenuService through Robolectric. Starting it with WK.FLOATMENU 0 adds the
 * float-button window. The test then clicks, long-clicks and drags the button, and finally stops
 * the service with WK.FLOATMENU 1. A click opens the account-centre dialog and a long click
 * toggles a lock drawable. A drag docks the window to the screen edge where it is released, and a
 * touch that does not move counts as a click.
 */
package com.lanlevio.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.wk.sdk.core.WkSdk;
import com.wk.sdk.service.FloatMenuService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Collections;

public class FloatMenuServiceTest extends SdkTestBase {

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Each event gets the current uptime as both its down time and its event time, with no
        // meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void floatButtonShowsDocksLocksOpensTheAccountCentreAndHides() throws Exception {
        // WK is initialised and given listeners first, because the account centre's logout answers
        // the logout listener.
        WkSdk.init(activity, Collections.<String, Object>singletonMap("appid", "wk_1001"));
        WkSdk.setInitListener(new Answer());
        Answer logout = new Answer();
        WkSdk.setLogoutListener(logout);
        ServiceController<FloatMenuService> controller = Robolectric.buildService(FloatMenuService.class,
                new Intent().putExtra("WK.FLOATMENU", 0)).create().startCommand(0, 1);
        idle();
        WindowManager windowManager = (WindowManager) controller.get().getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl windows = Shadow.extract(windowManager);
        View menu = null;
        // Picks the window view that holds the float button; if several views hold one, the last
        // one wins.
        for (View view : windows.getViews()) {
            if (view.findViewById(R.id.btn) != null) {
                menu = view;
            }
        }
        ImageButton button = menu.findViewById(R.id.btn);

        button.performClick();
        idle();
        AlertDialog centre = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(centre).getMessage().toString().startsWith("用户ID"));
        // The positive button logs out, and the logout listener gets success.
        centre.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("success", logout.kind);

        // Each long click toggles between the locked drawable and the normal one.
        button.performLongClick();
        assertEquals(R.drawable.wk_floatmenu_btn_lock, shadowOf(button.getDrawable()).getCreatedFromResId());
        button.performLongClick();
        assertEquals(R.drawable.wk_floatmenu_btn, shadowOf(button.getDrawable()).getCreatedFromResId());

        Point screen = new Point();
        windowManager.getDefaultDisplay().getRealSize(screen);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) menu.getLayoutParams();
        Thread.sleep(1100);
        touch(button, MotionEvent.ACTION_DOWN, screen.x - 5, 100);
        touch(button, MotionEvent.ACTION_MOVE, 10, screen.y * 3 / 4);
        touch(button, MotionEvent.ACTION_UP, 10, screen.y * 3 / 4);
        // Released at x 10, the window docks to the left edge, so x is 0.
        assertEquals(0, params.x);
        touch(button, MotionEvent.ACTION_DOWN, 10, 100);
        touch(button, MotionEvent.ACTION_UP, screen.x - 5, 100);
        // Released near the right edge, the window docks right, so x is the screen width minus the
        // button width.
        assertEquals(screen.x - button.getWidth(), params.x);
        idle();
        // Neither drag opened a dialog, so the latest dialog is still the first account centre.
        assertSame(centre, ShadowAlertDialog.getLatestAlertDialog());
        touch(button, MotionEvent.ACTION_DOWN, screen.x - 5, 100);
        touch(button, MotionEvent.ACTION_UP, screen.x - 5, 100);
        idle();
        // A down and an up at the same spot count as a click and open a new account centre.
        assertNotSame(centre, ShadowAlertDialog.getLatestAlertDialog());

        controller.withIntent(new Intent().putExtra("WK.FLOATMENU", 1)).startCommand(0, 2);
        // WK.FLOATMENU 1 removes the window, and the service stops itself.
        assertFalse(windows.getViews().contains(menu));
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }
}
