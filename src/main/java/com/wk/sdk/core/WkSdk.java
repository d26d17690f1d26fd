/*
 * Public static facade of the publishing SDK. Each method passes its arguments unchanged to the
 * method of the same name on SdkManager, so all state and behaviour live there. The methods fall
 * into three groups: actions the game calls (init, login, logout, quit, pay, token and login
 * checks), lifecycle hooks the host forwards from its own Application and Activity callbacks, and
 * setters for the listeners that receive results.
 */
package com.wk.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wk.sdk.entity.WkPayRequest;
import com.wk.sdk.entity.WkReportDataRequest;
import com.wk.sdk.listener.WkListener;

import java.util.Map;

/**
 * 
 * 发行sdk对外暴露的接口
 *
 */
public class WkSdk {

	/**
	 * The map is passed through as-is, and SdkManager interprets its keys.
	 */
	public static void init(Activity context ,Map<String, Object> param){
		SdkManager.init(context, param);
	}
	
	public static void login(Activity context){
		SdkManager.login(context);
	}
	
	public static void logout(){
		SdkManager.logout();
	}
	
	public static void quit(Activity context){
        SdkManager.quit(context);
	}
	
	public static void pay(Activity context ,WkPayRequest request){
		SdkManager.pay(context, request);
	}
	
	/**
	 * The request is handed to SdkManager together with the listener that receives the report
	 * outcome.
	 */
	public static void setReportDataListener(WkReportDataRequest request,WkListener listener){
		SdkManager.setReportDataListener(request, listener);
	}
	
	public static void setApplicationOnCreate(Context context){
		SdkManager.setApplicationOnCreate(context);
	}
	
	/**
	 * The host forwards its own onActivityResult arguments unchanged.
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data){
		SdkManager.onActivityResult(requestCode,resultCode,data);
	}
	
	/**
	 * Each lifecycle hook here takes a Context, and the host calls it from its Activity callback
	 * of the same name.
	 */
	public static void onStart(Context context){
		SdkManager.onStart(context);
	}
	
	public static void onNewIntent(Intent i){
		SdkManager.onNewIntent(i);
	}
	
	public static void onCreate(Context context){
		SdkManager.onCreate(context);
	}
	
	public static void onRestart(Context context){
		SdkManager.onRestart(context);
	}

	public static void onPause(Context context){
		SdkManager.onPause(context);
	}
	
	public static void onResume(Context context){
		SdkManager.onResume(context);
	}
	
	public static void onStop(Context context){
		SdkManager.onStop(context);
	}

	public static void onDestroy(Context context){
		SdkManager.onDestroy(context);
	}

	//设置监听接口
	public static void setInitListener(WkListener listener){
		// Every listener setter only registers a WkListener, and the matching action later reports
		// through it.
		SdkManager.setInitListener(listener);
	}
	
	public static void setLoginListener(WkListener listener){
		SdkManager.setLoginListener(listener);
	}
	
	public static void setLogoutListener(WkListener listener){
        SdkManager.setLogoutListener(listener);
	}
	
	public static void setPayListener(WkListener listener){
        SdkManager.setPayListener(listener);
	}
	
	public static void setQuitListener(WkListener listener){
        SdkManager.setQuitListener(listener);
	}

	/**
	 * Returns nothing directly: the token info arrives through the listener.
	 */
	public static void getTokenInfo(WkListener listener){
		SdkManager.getTokenInfo(listener);
	}

	/**
	 * The login state is reported through the listener, not returned.
	 */
	public static void checkLogin(WkListener listener){
		SdkManager.checkLogin(listener);
	}

}
