/*
 * Shows a draggable floating button over the SDK's current activity, with show and hide requests
 * delivered as start intents. showFloatMenu and hideFloatMenu start the service with the extra
 * WK.FLOATMENU set to 0 or 1, depending on whether the service is already running. onStart
 * dispatches to showMenuView, which builds the view on first use and adds it to the WindowManager,
 * or to hideMenuView, which removes it and stops the service. After the button is shown and after
 * each drag, a delayed hideRunnable fades it and tucks half of it past its docked edge, and the
 * next touch brings it back. Long presses toggle a lock, and unlocked taps reach
 * SdkManager.onFloatMenuClick at most once a second.
 */
package com.wk.sdk.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.wk.sdk.core.SdkManager;
import com.wk.sdk.utils.ResourceUtil;
import com.wk.sdk.utils.ServiceUtil;

public class FloatMenuService extends Service {
	// 悬浮球停靠的边
	private static final int DOCK_TOP = 1;
	private static final int DOCK_BOTTOM = 2;
	private static final int DOCK_LEFT = 3;
	private static final int DOCK_RIGHT = 4;

	/**
	 * Written by onCreate with the service itself, then overwritten on every getAppContext call.
	 */
	private static Context appContext;
	/**
	 * Set by both taps and long presses, and onClick ignores a tap within 1000 ms of it.
	 */
	private static long lastClickTime;
	/**
	 * Delay in milliseconds before hideRunnable runs, posted again after every drag release.
	 */
	private static int hideDelayMillis = 3000;
	private Handler handler;
	private int screenWidth;
	private int screenHeight;
	private int dockSide;
	private int halfScreenWidth;
	private int halfScreenHeight;
	/**
	 * Guards show and hide so repeated intents never add the view twice or remove a view that is
	 * not attached.
	 */
	private boolean showing = false;
	/**
	 * When true, taps only show a toast and never reach SdkManager. Dragging still works.
	 */
	private boolean locked;

	/**
	 * Tucks half the button past its docked edge. For example, a 100 px wide button docked right
	 * gets scrollTo(-50, 0), which shifts its image 50 px right and off screen. Top and bottom
	 * also use the width, so the offset is half the height only when the button is square.
	 */
	private Runnable hideRunnable = new Runnable() {
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
		public void run() {
			menuButton.setAlpha(0.7f);
			if (dockSide == DOCK_TOP) {
				menuButton.scrollTo(0, menuButton.getWidth() / 2);
			} else if (dockSide == DOCK_BOTTOM) {
				menuButton.scrollTo(0, -(menuButton.getWidth() / 2));
			} else if (dockSide == DOCK_LEFT) {
				menuButton.scrollTo(menuButton.getWidth() / 2, 0);
			} else if (dockSide == DOCK_RIGHT) {
				menuButton.scrollTo(-(menuButton.getWidth() / 2), 0);
			}
		}
	};
	private Toast toast;
	private LinearLayout menuView;
	private WindowManager.LayoutParams layoutParams;
	private WindowManager windowManager;
	private ImageButton menuButton;

	/**
	 * A new message cancels the previous one, so toasts replace each other instead of queueing.
	 */
	private Toast lastToast = null;

	private void showToast(final Context context, final String msg) {
		if (TextUtils.isEmpty(msg)) {
			return;
		}
		try {
			if (lastToast != null) {
				lastToast.cancel();
			}
			lastToast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
			lastToast.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Re-reads SdkManager's context on each call and keeps its application-level context.
	 */
	public static Context getAppContext() {
		Context ctx = SdkManager.getContext();
		if (ctx instanceof Application) {
			appContext = ctx;
		} else {
			appContext = ctx.getApplicationContext();
		}
		return appContext;
	}

	public static void hideFloatMenu() {

		// Returns early when the service is not running, so a hide request never creates the
		// service.
		if (!ServiceUtil.isServiceRunning(getAppContext(), "com.wk.sdk.service.FloatMenuService")) {
			return;
		}
		try {

			final Intent intent = new Intent(getAppContext(), FloatMenuService.class);
			// 1 selects hideMenuView in onStart.
			intent.putExtra("WK.FLOATMENU", 1);
			getAppContext().startService(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	private void initMenuView() {
		windowManager = getWindowManager();
		// getRealSize includes the system bars, while the older calls give the size without them.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			Point point = new Point();
			windowManager.getDefaultDisplay().getRealSize(point);
			screenWidth = point.x;
			screenHeight = point.y;
		} else {
			screenWidth = windowManager.getDefaultDisplay().getWidth();
			screenHeight = windowManager.getDefaultDisplay().getHeight();
		}
		// Half sizes are the centre lines the docking logic in onTouchUp compares against.
		halfScreenWidth = screenWidth / 2;
		halfScreenHeight = screenHeight / 2;

		try {
			layoutParams = new WindowManager.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_TOAST,
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);

			// With LEFT|TOP gravity, x and y are offsets from the top-left corner, which the
			// docking positions assume.
			layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
			// A sub-panel window attaches to the SDK activity's window through this token, so that
			// activity's decor view must already be attached.
			layoutParams.token = SdkManager.getActivity().getWindow().getDecorView().getWindowToken();
			layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;

			menuView = (LinearLayout) LayoutInflater.from(this)
					.inflate(ResourceUtil.getLayoutId(this, "wk_floatmenu_view"), null);
			menuButton = menuView.findViewById(ResourceUtil.getId(this, "btn"));

			menuButton.setOnClickListener(new ClickListener());
			menuButton.setOnLongClickListener(new LockLongClickListener());
			menuButton.setOnTouchListener(new DragTouchListener());
		} catch (Exception e) {
			// If an exception is thrown before the inflate, menuView stays null and showMenuView
			// adds nothing.
			e.printStackTrace();
		}
	}

	public static void showFloatMenu() {

		// The running service is what marks the menu as shown, because hideMenuView calls
		// stopSelf.
		if (ServiceUtil.isServiceRunning(getAppContext(), "com.wk.sdk.service.FloatMenuService")) {
			return;
		}
		try {

			final Intent intent = new Intent(getAppContext(), FloatMenuService.class);
			// 0 selects showMenuView, and it is also what onStart reads when the extra is missing.
			intent.putExtra("WK.FLOATMENU", 0);
			getAppContext().startService(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected WindowManager getWindowManager() {
		return (WindowManager) this.getSystemService(WINDOW_SERVICE);
	}

	/**
	 * Empty hook, called with true on every drag step and with false after docking.
	 */
	public void onMenuMoved(boolean isMoving) {
	}

	protected void hideMenuView() {
		if (!showing) {
			return;
		}
		showing = false;
		if (menuView != null) {
			getWindowManager().removeView(menuView);
			// Drops any pending fade so it never runs on a detached view.
			handler.removeCallbacks(hideRunnable);
		}

		// Stopping the service lets a later showFloatMenu pass its isServiceRunning check and
		// start it again.
		stopSelf();
	}

	protected void showMenuView() {
		if (showing) {
			return;
		}
		showing = true;
		if (toast == null) {
			toast = new Toast(this);
		}
		if (menuView == null) {
			initMenuView();
		}
		if (menuView != null) {
			getWindowManager().addView(menuView, layoutParams);
			// Starts docked right, just above centre. For example, on 1080x1920 with a 100x100
			// button it sits at x=980, y=860. The view is not laid out yet, so it is measured here.
			menuView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			layoutParams.x = screenWidth - menuButton.getMeasuredWidth();
			layoutParams.y = halfScreenHeight - menuButton.getMeasuredHeight();

			windowManager.updateViewLayout(menuView, layoutParams);

			dockSide = DOCK_RIGHT;

			if (handler == null) {
				// Bound to the main looper, so hideRunnable always runs on the UI thread.
				handler = new Handler(getMainLooper());
			}
			handler.postDelayed(hideRunnable, hideDelayMillis);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@TargetApi(Build.VERSION_CODES.FROYO)
	@Override
	public void onCreate() {
		super.onCreate();
		appContext = this;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// A null intent carries no action, so there is nothing to do.
		if (intent == null) {
			return;
		}
		// Also false when getActivity returns null. No request is handled without an activity,
		// because the window token comes from it.
		if (!(SdkManager.getActivity() instanceof Activity)) {
			return;
		}
		// An intent without the extra reads as 0 and shows the menu.
		int action = intent.getIntExtra("WK.FLOATMENU", 0);
		switch (action) {
		case 0: // show
			showMenuView();
			break;

		case 1: // hide
			hideMenuView();
			break;

		default:
			break;
		}
	}

	@TargetApi(Build.VERSION_CODES.CUPCAKE)
	protected class DragTouchListener implements View.OnTouchListener {
		/**
		 * The last pair tracks the previous move for deltas, and the down pair keeps the press
		 * point for the slop test on release.
		 */
		float lastRawX;
		float lastRawY;
		float downRawX;
		float downRawY;

		private void onTouchDown(View v, MotionEvent event) {
			lastRawX = event.getRawX();
			lastRawY = event.getRawY();
			downRawX = event.getRawX();
			downRawY = event.getRawY();

			menuButton.setAlpha(1f);
			// scrollTo(0, 0) undoes the tuck, and removing hideRunnable keeps it from fading the
			// button while it is touched.
			menuButton.scrollTo(0, 0);

			handler.removeCallbacks(hideRunnable);
		}

		private void onTouchMove(View v, MotionEvent event) {
			// Raw coordinates are screen-based, so moving the window does not skew the delta. The
			// compound assignment below truncates it, for example a 2.7 px step moves the window 2
			// px.
			float x = event.getRawX() - lastRawX;
			float y = event.getRawY() - lastRawY;

			layoutParams.x += x;
			layoutParams.y += y;
			onMenuMoved(true);

			windowManager.updateViewLayout(menuView, layoutParams);
			lastRawX = event.getRawX();
			lastRawY = event.getRawY();
		}

		/**
		 * On a 1080x1920 screen, a release at (200, 1500) docks left, (900, 300) docks right and
		 * (500, 100) docks top. A release at y exactly 960 always ends in the bottom branch,
		 * because neither the < nor the > test matches it.
		 */
		private void onTouchUp(View v, MotionEvent event) {
			float x = event.getRawX();
			float y = event.getRawY();
			float menuButtonWidth = menuButton.getWidth();
			float menuButtonHeight = menuButton.getHeight();

			// 松手后停靠到最近的屏幕边缘
			if (x < halfScreenWidth && ((y < halfScreenHeight && x < y)
					|| (y > halfScreenHeight && x < Math.abs(screenHeight - y)))) {
				dockSide = DOCK_LEFT;
				layoutParams.x = 0;
			} else if ((y < halfScreenHeight && Math.abs(screenWidth - x) < y)
					|| (y > halfScreenHeight && Math.abs(screenWidth - x) < Math.abs(screenHeight - y))) {
				dockSide = DOCK_RIGHT;
				layoutParams.x = (int) (screenWidth - menuButtonWidth);
			} else {
				// Top and bottom keep the x reached by dragging and change only y.
				if (y < halfScreenHeight) {
					dockSide = DOCK_TOP;
					layoutParams.y = 0;
				} else {
					dockSide = DOCK_BOTTOM;
					layoutParams.y = (int) (screenHeight - menuButtonHeight);
				}
			}

			windowManager.updateViewLayout(menuView, layoutParams);
			onMenuMoved(false);

			// Schedules the fade again, because onTouchDown cancelled it.
			handler.postDelayed(hideRunnable, hideDelayMillis);
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				onTouchDown(v, event);
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				onTouchMove(v, event);
				break;
			}
			case MotionEvent.ACTION_UP: {
				onTouchUp(v, event);
				// The window moves with the finger, so the button would take a drag's release as
				// a tap: past the touch slop it gets a cancel instead.
				if (Math.hypot(event.getRawX() - downRawX, event.getRawY() - downRawY)
						> ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) {
					event.setAction(MotionEvent.ACTION_CANCEL);
				}
				break;
			}
			}

			// Returning false leaves the event to the button, so a release in place counts as a tap.
			return false;
		}

	}

	/**
	 * Returning true consumes the long press, so no click follows it. Setting lastClickTime also
	 * blocks taps for the next second.
	 */
	private class LockLongClickListener implements View.OnLongClickListener {

		@SuppressLint("InlinedApi")
		@Override
		public boolean onLongClick(View v) {

			if (!locked) {
				locked = true;
				// The icon and the toast both follow the new locked state.
				menuButton.setImageResource(ResourceUtil.getDrawableId(getApplicationContext(), "wk_floatmenu_btn_lock"));
				showToast(getApplicationContext(), "\u60ac\u6d6e\u7403\u5df2\u9501\u5b9a\uff0c\u957f\u6309\u89e3\u9501");
			} else {
				locked = false;
				menuButton.setImageResource(ResourceUtil.getDrawableId(getApplicationContext(), "wk_floatmenu_btn"));
				showToast(getApplicationContext(), "\u60ac\u6d6e\u7403\u5df2\u89e3\u9501\uff0c\u957f\u6309\u9501\u5b9a");
			}

			lastClickTime = System.currentTimeMillis();

			return true;
		}
	}

	private class ClickListener implements View.OnClickListener {

		/**
		 * Always shows a toast for the current lock state, and forwards the tap only when
		 * unlocked.
		 */
		public void handleClick(View v) {
			if (!locked) {
				showToast(getApplicationContext(), "\u60ac\u6d6e\u7403\u5df2\u89e3\u9501\uff0c\u957f\u6309\u9501\u5b9a");
			} else {
				showToast(getApplicationContext(), "\u60ac\u6d6e\u7403\u5df2\u9501\u5b9a\uff0c\u957f\u6309\u89e3\u9501");
			}
			if (!locked) {
				SdkManager.onFloatMenuClick();
			}
		}

		@Override
		public void onClick(View v) {
			long now = System.currentTimeMillis();
			// The comparison is strictly greater, so taps at 0 and 1000 ms let only the first
			// through, while one at 1001 ms passes.
			if (now - lastClickTime > 1000) {
				lastClickTime = now;
				handleClick(v);
			}
		}
	}
}
