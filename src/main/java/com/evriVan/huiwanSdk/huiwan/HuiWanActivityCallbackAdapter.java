/*
 * Default no-op target of HuiWanMainSDK's lifecycle forwarding, reached through
 * HuiWanMainImpl.activityCallback. A channel replaces it with setActivityCallback, passing a
 * subclass that overrides only the events it needs.
 */
package com.evriVan.huiwanSdk.huiwan;

import android.app.Activity;
import android.content.Intent;

/**
 * The host activity's lifecycle, as the channel sees it. Every body is empty: a channel overrides
 * what it needs.
 */
public class HuiWanActivityCallbackAdapter {

    public void onCreate() {
    }

    public void onCreate(Activity activity) {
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

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }
}
