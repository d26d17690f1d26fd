/*
 * Connects the shared HuiWanMainImpl layer to the WkSdk library. init reads the appid from the
 * channel info, starts WkSdk with it, and registers listeners that turn WkSdk init, login, logout
 * and quit events into sdkImpl callbacks and result codes. The single instance keeps the Activity
 * passed to init, and the lifecycle adapter, login, pay and exit all hand that Activity to WkSdk,
 * so init has to run first. Pay and role reporting build WkSdk request objects from sdkImpl's user
 * id and the game's parameters, and attach their own listener on each call.
 */
package com.evriVan.channel.wk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.evriVan.huiwanSdk.huiwan.HuiWanActivityCallbackAdapter;
import com.evriVan.huiwanSdk.huiwan.HuiWanMainImpl;
import com.evriVan.huiwanSdk.huiwan.ISDK;
import com.evriVan.huiwanSdk.huiwan.log.LogUtil;
import com.evriVan.huiwanSdk.huiwan.param.PayParams;
import com.evriVan.huiwanSdk.huiwan.param.ShareParams;
import com.evriVan.huiwanSdk.huiwan.param.UserGameData;
import com.wk.sdk.core.WkSdk;
import com.wk.sdk.entity.WkPayRequest;
import com.wk.sdk.entity.WkReportDataRequest;
import com.wk.sdk.listener.WkListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WkSDK implements ISDK{

	/**
	 * Created lazily by getInstance; the constructor is private, so getInstance is the only way to
	 * obtain it.
	 */
	private static WkSDK instance;
	/**
	 * Set only by init, and every WkSdk call here that takes an Activity reads it, so it stays
	 * null until init has run.
	 */
	private Activity mActivity;
	
	private String mAppKey = "";
    /**
     * Filled from extension.appid, then sent to WkSdk.init and copied into the login result JSON.
     */
    private String mAppId = "";
	private HuiWanMainImpl sdkImpl;
	public static WkSDK getInstance() {
		if (instance == null)
			instance = new WkSDK();
		return instance;
	}
	
	/**
	 * Registered with sdkImpl in init, it forwards the host's lifecycle events to WkSdk with
	 * mActivity; onPause and onResume call WkSdk before the super method, the others after it.
	 */
	HuiWanActivityCallbackAdapter mHuiWanActivityCallbackAdapter = new HuiWanActivityCallbackAdapter() {

		@Override
		public void onCreate() {
			super.onCreate();
			WkSdk.onCreate(mActivity);
		}
		
		@Override
		public void onCreate(Activity activity) {
			super.onCreate();
		}
		
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent intent) {
			super.onActivityResult(requestCode, resultCode, intent);
			WkSdk.onActivityResult(requestCode, resultCode, intent);

		}

		public void onPause() {
			WkSdk.onPause(mActivity);
			super.onPause();
		};

		public void onResume() {
			WkSdk.onResume(mActivity);
			super.onResume();
			LogUtil.e("onResume:" + mActivity);
		};

		public void onStop() {
			super.onStop();
			WkSdk.onStop(mActivity);
		};

		public void onStart() {
			super.onStart();
			WkSdk.onStart(mActivity);
		};

		public void onDestroy() {
			super.onDestroy();
			WkSdk.onDestroy(mActivity);
		};

		public void onRestart() {
			super.onRestart();
			WkSdk.onRestart(mActivity);
		};
		
		@Override
		public void onNewIntent(Intent intent) {
			super.onNewIntent(intent);
			LogUtil.d("handleIntent");
			WkSdk.onNewIntent(intent);
		}
		
	};
	
	private WkSDK() {
		this.sdkImpl = HuiWanMainImpl.getInstance();
	}
	
	@Override
	public void init(Context activity) {
		// The cast sits before the try block, so a Context that is not an Activity throws
		// ClassCastException straight out of init.
		mActivity = (Activity) activity;

		try {
			sdkImpl.setActivityCallback(this.mHuiWanActivityCallbackAdapter);

			//1.解析渠道信息
			if (!parseChannelInfo()) {
				LogUtil.d("parseChannelInfo:初始化失败！");
				// parseChannelInfo has already reported its -10 result, so nothing more is sent
				// and no WkSdk listener is set.
				return;
			}

			//2.初始化SDK 初始化参数设置:mActivity:主Activity appid:游戏id
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("appid", mAppId);

			WkSdk.init(this.mActivity, map);

			//3.设置初始化监听：
			WkSdk.setInitListener(new WkListener() {

				// A success with a non-null map calls sdkImpl.onInit and a failure reports -10; a
				// null map is ignored in both cases and cancel does nothing.
				@Override
				public void onSuccess(Map map) {
					if (map != null) {
						sdkImpl.onInit();
					}
				}

				@Override
				public void onFailed(Map map) {
					if (map != null) {
						sdkImpl.onResult(-10,"初始化失败");
					}
				}

				@Override
				public void onCancel() {
				}
			});

			//4.设置登录监听：
			WkSdk.setLoginListener(new WkListener() {
				@Override
				public void onSuccess(Map map) {
					if (map != null) {
						LogUtil.d("login success");
						JSONObject data = new JSONObject();
						try {
							// Builds the login payload: token abc with appid 100 gives
							// {"token":"abc","appid":"100"}; a JSONException is only printed, and
							// the partly filled object is still sent.
							data.put("token", map.get("token").toString());
							data.put("appid",mAppId);
						} catch (JSONException e) {
							e.printStackTrace();
						}

						sdkImpl.onLoginResult(data.toString());
					}
				}

				@Override
				public void onFailed(Map map) {
					if (map != null) {
						// A failure reports -30 with the map's msg text, and cancel also reports
						// -30 with a fixed message.
						sdkImpl.onResult(-30,map.get("msg").toString());
					}
				}

				@Override
				public void onCancel() {
					sdkImpl.onResult(-30,"取消登录");
				}
			});

			//5. 设置注销监听：
			WkSdk.setLogoutListener(new WkListener() {
				// Only a success with a non-null map reaches sdkImpl.onLogout; cancel and failure
				// are dropped.
				@Override
				public void onSuccess(Map map) {
					if (map != null) {
						sdkImpl.onLogout();
					}
				}

				@Override
				public void onCancel() {
					//和onFailed一样
				}

				@Override
				public void onFailed(Map map) {
					//和onCancel一样
				}
			});

			//6. 设置退出游戏监听：
			WkSdk.setQuitListener(new WkListener() {

				@Override
				public void onSuccess(Map map) {
					mActivity.finish();
				}

				@Override
				public void onCancel() {
				}

				@Override
				public void onFailed(Map map) {
				}
			});
		} catch (Exception e) {
			// Also catches runtime errors from parseChannelInfo, such as a missing state, data or
			// extension object, and reports them as -10.
			LogUtil.e("WkSDK Exception:" + e.getMessage());
			sdkImpl.onResult(-10,"初始化失败");
		}
	}

	@Override
	public void switchLogin() {
		
	}

	@Override
	public void logout() {
		WkSdk.logout();
	}

	@Override
	public void postGiftCode(String code) {
		
	}

	@Override
	public void share(ShareParams params) {
		
	}

	@Override
	public void showAccountCenter() {
		
	}

	@Override
	public void exit() {
		// sdkImpl.onExit runs as soon as WkSdk.quit returns, without waiting for the quit listener
		// that finishes the Activity.
		WkSdk.quit(mActivity);
		this.sdkImpl.onExit();
	}

	@Override
	public void login() {
		WkSdk.login(this.mActivity);
	}

	@Override
	public void loginCustom(String json) {
		
	}

	@Override
	public void pay(PayParams payParams) {
		LogUtil.d("进入wk支付");
		WkPayRequest payReq = new WkPayRequest.CreateReq()
				.setUid(sdkImpl.getSDKUserID())
				.setCpOrderId(payParams.getOrderID())
				.setGoodsName(payParams.getProductName())
				.setMoney(payParams.getPrice() + "")
				.setRoleId(payParams.getRoleID())
				.setServerId(payParams.getServerID())
				.commit();


		// A new listener is set on each pay call before WkSdk.pay: a success with a non-null map
		// calls onPayResult, a failure reports -50 and cancel reports 60.
		WkSdk.setPayListener(new WkListener() {
			@Override
			public void onSuccess(Map map) {
				if (map != null) {
					sdkImpl.onPayResult();
				}
			}

			@Override
			public void onFailed(Map map) {
				if (map != null) {
					sdkImpl.onResult(-50, "支付失败");
				}
			}

			@Override
			public void onCancel() {
				sdkImpl.onResult(60, "取消支付");
			}
		});


		WkSdk.pay(mActivity, payReq);

	}

	@Override
	public void submitExtendData(UserGameData gameData) {
		// Sends sdkImpl's user id, with the server id turned into a string; the listener only logs
		// the outcome and reports nothing back to sdkImpl.
		WkReportDataRequest reportDataReq = new WkReportDataRequest.CreateReq()
				.setUid(sdkImpl.getSDKUserID())
				.setRoleId(gameData.getRoleID())
				.setRoleName(gameData.getRoleName())
				.setRoleLevel(gameData.getRoleLevel())
				.setServerId(gameData.getServerID()+"")
				.commit();


		WkSdk.setReportDataListener(reportDataReq, new WkListener() {

			@Override
			public void onSuccess(Map map) {
				if (map != null) {
					LogUtil.d("上报角色信息成功");
				}
			}

			@Override
			public void onFailed(Map map) {
				if (map != null) {
					LogUtil.d("上报角色信息失败");
				}
			}

			@Override
			public void onCancel() {

			}
		});
	}

	private boolean parseChannelInfo() {

		String channelInfo = sdkImpl.getChannelInfo();
		// Unwraps a JSON object stored as a string: backslashes are removed, then the quotes
		// around braces are dropped, so {"data":"{\"extension\":{}}"} becomes
		// {"data":{"extension":{}}}, which optJSONObject can read.
		channelInfo = channelInfo.replaceAll("\\\\", "");
		channelInfo = channelInfo.replaceAll("\"\\{", "{");
		channelInfo = channelInfo.replaceAll("\\}\"", "}");
		Log.d("channel info", "channel info = " + channelInfo);

		try {
			JSONObject jsonObj = new JSONObject(channelInfo);
			JSONObject state = jsonObj.optJSONObject("state");
			// state.code must be 1; a missing code counts as 0 and fails with -10 and the state's
			// msg.
			if (state.optInt("code", 0) != 1) {
				sdkImpl.onResult(-10,"初始化时获取渠道信息失败 " + state.optString("msg"));
				return false;
			}

			JSONObject jsonData = jsonObj.optJSONObject("data");
			JSONObject extension = jsonData.optJSONObject("extension");
			mAppId = extension.optString("appid");
			mAppKey = extension.optString("appkey");

			LogUtil.d("appid:" + mAppId);

			// Only the appid decides success here; an empty appid reports -10 and falls through to
			// return false.
			if (TextUtils.isEmpty(mAppId)) {
				sdkImpl.onResult(-10,"AppID或者AppKEY不能为空 ");
			} else {
				return true;
			}


		} catch (JSONException e) {
			e.printStackTrace();
			sdkImpl.onResult(-10,"发生异常 ");
		}

		return false;
	}

	@Override
	public void queryAntiAddiction() {
	}
	@Override
	public void realNameRegister() {
	}

}
