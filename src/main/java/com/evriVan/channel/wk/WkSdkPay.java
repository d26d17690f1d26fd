/*
 * Offers WkSDK payment through IPay: pay hands the parameters to the WkSDK singleton, and every
 * method name is reported as supported.
 */
package com.evriVan.channel.wk;

import android.app.Activity;

import com.evriVan.huiwanSdk.huiwan.IPay;
import com.evriVan.huiwanSdk.huiwan.param.PayParams;

public class WkSdkPay implements IPay {

	public WkSdkPay(Activity act) {

	}

	@Override
	public void pay(PayParams extraParams) {
		WkSDK.getInstance().pay(extraParams);
	}

	@Override
	public boolean isSupportMethod(String method) {
		return true;
	}



}
