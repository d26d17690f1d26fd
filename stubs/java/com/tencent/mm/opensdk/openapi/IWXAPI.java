// Stand-in for the WeChat OpenSDK (a sign-in service, served only as an AAR): the app's handle.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

/**
 * Only two of the real handle's methods, with no sendReq or install check.
 */
public interface IWXAPI {
    boolean registerApp(String appId);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
