/*
 * Static session manager for a channel SDK. init records the activity and app ID, login shows an
 * account dialog and posts the account to the server, and pay, report and token queries rely on
 * the session that login stored. All state lives in static fields shared across the process, and
 * each kind of outcome goes to its own listener, set through the matching setter before the flow
 * that answers it. Server calls go through post, which uses HttpUtility.requestAsync and reads the
 * JSON reply on the main thread.
 */
package com.wk.sdk.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;

import com.sdk.inner.base.BaseInfo;
import com.sdk.inner.base.UserInfo;
import com.sdk.inner.net.HttpUtility;
import com.sdk.inner.platform.ControlCenter;
import com.wk.sdk.entity.WkPayRequest;
import com.wk.sdk.entity.WkReportDataRequest;
import com.wk.sdk.listener.WkListener;
import com.wk.sdk.service.FloatMenuService;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The WK SDK's core: the session, its dialogs and the calls to the WK server. Every answer
 * reaches its listener on the main thread.
 */
public class SdkManager {
	private static final String SERVER = "https://wk.sdk.example/";

	private static Context context;
	private static Activity activity;
	/**
	 * Set by init from the appid param, or empty when it is absent; login, pay and report send it
	 * with each request.
	 */
	private static String appId;
	private static String uid;
	/**
	 * Null until a login succeeds and null again after logout; getTokenInfo, onResume and onPause
	 * decide the signed-in state from it.
	 */
	private static String token;

	private static WkListener initListener;
	private static WkListener loginListener;
	private static WkListener logoutListener;
	private static WkListener payListener;
	private static WkListener quitListener;

	public static void setApplicationOnCreate(Context ctx) {
		context = ctx;
	}

	/**
	 * The init listener is answered once the caller has set it: the answer is posted to the main
	 * looper. An empty appid fails.
	 */
	public static void init(Activity act, Map<String, Object> param) {
		activity = act;
		context = act.getApplicationContext();
		// A null map or a missing appid key leaves appId empty, which the posted check then
		// reports as a failure.
		Object id = param == null ? null : param.get("appid");
		appId = id == null ? "" : id.toString();
		// The check runs in a posted runnable and reads initListener only then, so a listener set
		// right after init, in the same main-thread pass, is still the one used.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (TextUtils.isEmpty(appId)) {
					initListener.onFailed(message("appid不能为空"));
				} else {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("appid", appId);
					initListener.onSuccess(map);
				}
			}
		});
	}

	/**
	 * Shows the login dialog; the account confirmed there is signed in by the WK server, and the
	 * inner SDK's BaseInfo gets that account, the token as session and the app ID.
	 */
	public static void login(Activity act) {
		activity = act;
		// The dialog asks only for an account, and its text is read when the positive button is
		// tapped.
		final EditText account = new EditText(act);
		account.setHint("账号");
		new AlertDialog.Builder(act).setTitle("登录").setView(account).setCancelable(false)
				.setPositiveButton("登录", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						final Map<String, Object> params = new HashMap<String, Object>();
						params.put("appid", appId);
						params.put("account", account.getText().toString());
						post("login", params, loginListener, new Answer() {
							@Override
							public void onAnswer(JSONObject json) {
								// optString gives an empty string for a missing field, so uid and
								// token are never null after a successful reply.
								uid = json.optString("uid");
								token = json.optString("token");
								BaseInfo info = ControlCenter.getInstance().getBaseInfo();
								info.user = new UserInfo(params.get("account").toString());
								info.sessionId = token;
								info.appId = appId;
								// The listener receives the uid and token through session() after
								// BaseInfo is filled, and the float menu appears last.
								loginListener.onSuccess(session());
								FloatMenuService.showFloatMenu();
							}
						});
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						loginListener.onCancel();
					}
				})
				.show();
	}

	public static void logout() {
		uid = null;
		token = null;
		ControlCenter.getInstance().getBaseInfo().user = null;
		ControlCenter.getInstance().getBaseInfo().sessionId = null;
		logoutListener.onSuccess(new HashMap<String, Object>());
		FloatMenuService.hideFloatMenu();
	}

	public static void quit(Activity act) {
		quitListener.onSuccess(new HashMap<String, Object>());
	}

	public static void pay(Activity act, WkPayRequest request) {
		// appid and token are put into the map that getParams returns; before login the token
		// entry is null, which HttpUtility sends as the text null.
		Map<String, Object> params = request.getParams();
		params.put("appid", appId);
		params.put("token", token);
		post("pay", params, payListener, new Answer() {
			@Override
			public void onAnswer(JSONObject json) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("orderId", json.optString("orderId"));
				payListener.onSuccess(map);
			}
		});
	}

	public static void setReportDataListener(WkReportDataRequest request, final WkListener listener) {
		Map<String, Object> params = request.getParams();
		params.put("appid", appId);
		// Failures go to the listener passed here rather than a stored one, and success carries
		// the reply's msg.
		post("report", params, listener, new Answer() {
			@Override
			public void onAnswer(JSONObject json) {
				listener.onSuccess(message(json.optString("msg")));
			}
		});
	}

	/**
	 * Signed in: onSuccess with the token and uid; otherwise onFailed.
	 */
	public static void getTokenInfo(WkListener listener) {
		// The token field alone decides the answer: after logout it is null again, so the call
		// fails until the next login.
		if (token == null) {
			listener.onFailed(message("未登录"));
		} else {
			listener.onSuccess(session());
		}
	}

	public static void checkLogin(WkListener listener) {
		getTokenInfo(listener);
	}

	/**
	 * Opens the account centre: the user ID and a logout button.
	 */
	public static void onFloatMenuClick() {
		// Uses the activity from the last init or login, and its logout button runs the same
		// logout as the public method.
		new AlertDialog.Builder(activity).setTitle("账号中心").setMessage("用户ID: " + uid)
				.setPositiveButton("注销", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						logout();
					}
				})
				.setNegativeButton("关闭", null)
				.show();
	}

	public static Context getContext() {
		return context;
	}

	public static Activity getActivity() {
		return activity;
	}

	public static void onResume(Context ctx) {
		// The float menu is shown only while a token exists, so resuming while signed out shows
		// nothing.
		if (token != null) {
			FloatMenuService.showFloatMenu();
		}
	}

	public static void onPause(Context ctx) {
		if (token != null) {
			FloatMenuService.hideFloatMenu();
		}
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public static void onStart(Context ctx) {
	}

	public static void onNewIntent(Intent intent) {
	}

	public static void onCreate(Context ctx) {
	}

	public static void onRestart(Context ctx) {
	}

	public static void onStop(Context ctx) {
	}

	public static void onDestroy(Context ctx) {
	}

	public static void setInitListener(WkListener listener) {
		initListener = listener;
	}

	public static void setLoginListener(WkListener listener) {
		loginListener = listener;
	}

	public static void setLogoutListener(WkListener listener) {
		logoutListener = listener;
	}

	public static void setPayListener(WkListener listener) {
		payListener = listener;
	}

	public static void setQuitListener(WkListener listener) {
		quitListener = listener;
	}

	private interface Answer {
		void onAnswer(JSONObject json);
	}

	/**
	 * Posts to the WK server; a reply with code 1 goes to the answer, anything else to the
	 * listener's onFailed with "msg".
	 */
	private static void post(String path, Map<String, Object> params, final WkListener listener, final Answer answer) {
		HttpUtility.getInstance().requestAsync(SERVER + path, params, new HttpUtility.Callback() {
			@Override
			public void onResult(String body, Exception error) {
				JSONObject json = null;
				try {
					// A transport error skips parsing, and a body that is not JSON replaces error
					// with the parse exception, so json is null exactly when error is set.
					json = error == null ? new JSONObject(body) : null;
				} catch (Exception e) {
					error = e;
				}
				// optInt gives 0 when code is missing or not numeric, so only an explicit 1 counts
				// as success. Example: {"code":0,"msg":"bad"} makes onFailed receive {msg=bad},
				// while a timeout puts the exception's text in msg.
				if (json != null && json.optInt("code") == 1) {
					answer.onAnswer(json);
				} else {
					listener.onFailed(message(json != null ? json.optString("msg") : String.valueOf(error)));
				}
			}
		});
	}

	private static Map<String, Object> session() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uid", uid);
		map.put("token", token);
		return map;
	}

	/**
	 * Wraps a text in a one-entry map under msg, the shape that every failure and every report
	 * answer uses.
	 */
	private static Map<String, Object> message(String msg) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("msg", msg);
		return map;
	}
}
