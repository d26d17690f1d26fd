/*
 * Implemented per channel; HuiWanMainSDK.pay calls pay whenever a payment is not diverted to
 * login.
 */
package com.evriVan.huiwanSdk.huiwan;

import com.evriVan.huiwanSdk.huiwan.param.PayParams;

/**
 * A channel's pay plug-in.
 */
public interface IPay {
    boolean isSupportMethod(String method);

    void pay(PayParams params);
}
