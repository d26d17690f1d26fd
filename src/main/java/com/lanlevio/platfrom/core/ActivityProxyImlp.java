/*
 * Base class for objects passed to YZXSDK.registerActivity. YZXSDK relays each host callback to
 * every registered proxy in registration order.
 */
package com.lanlevio.platfrom.core;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.MotionEvent;

/**
 * The host activity's lifecycle, as a registered proxy receives it. Every body is empty: a proxy
 * overrides what it needs.
 */
public class ActivityProxyImlp {

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * Takes no context, unlike the framework's attachBaseContext, so a proxy learns only that the
     * event happened.
     */
    public void attachBaseContext() {
    }

    public void onBackPressed() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * Returns nothing, so a proxy can observe a touch but never consume it.
     */
    public void dispatchTouchEvent(MotionEvent event) {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }
}
