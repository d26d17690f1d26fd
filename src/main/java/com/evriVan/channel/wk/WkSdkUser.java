/*
 * Adapts the WkSDK singleton to the IUser interface, and constructing it is what runs WkSDK.init
 * with the given Activity, so it has to exist before login, pay or exit reach WkSDK. Most methods
 * delegate straight to the singleton, while gift codes, anti-addiction, real-name registration and
 * the account center do nothing here.
 */
package com.evriVan.channel.wk;

import android.app.Activity;

import com.evriVan.huiwanSdk.huiwan.IUser;
import com.evriVan.huiwanSdk.huiwan.param.UserGameData;
import com.evriVan.huiwanSdk.huiwan.utils.Arrays;

public class WkSdkUser implements IUser {

    /**
     * Only these two names pass isSupportMethod, although exit, switchLogin and others also
     * delegate.
     */
    private String[] supportedMethods = new String[]{"login", "logout"};

    public WkSdkUser(Activity activity) {
        WkSDK.getInstance().init(activity);
    }

    @Override
    public void login() {
        WkSDK.getInstance().login();
    }

    @Override
    public boolean isSupportMethod(String method) {
        return Arrays.contain(supportedMethods, method);
    }

    @Override
    public void logout() {
        WkSDK.getInstance().logout();
    }

    @Override
    public void exit() {
        WkSDK.getInstance().exit();
    }

    @Override
    public void submitExtraData(UserGameData userGameData) {
        WkSDK.getInstance().submitExtendData(userGameData);
    }

    @Override
    public void switchLogin() {
        WkSDK.getInstance().switchLogin();
    }

    @Override
    public void postGiftCode(String s) {

    }
    @Override
    public void loginCustom(String json) {
        WkSDK.getInstance().loginCustom(json);
    }

	@Override
	public void queryAntiAddiction() {

	}


    /**
     * Returns false without contacting WkSDK.
     */
    @Override
    public boolean showAccountCenter() {
        return false;
    }

    @Override
    public void realNameRegister() {

    }
}
