/*
 * HuiWanMainSDK sends login, logout, switch, real-name and role reports here, and ExitManager
 * sends exit after asking isSupportMethod.
 */
package com.evriVan.huiwanSdk.huiwan;

import com.evriVan.huiwanSdk.huiwan.param.UserGameData;

/**
 * A channel's user plug-in.
 */
public interface IUser {
    boolean isSupportMethod(String method);

    void login();

    void loginCustom(String json);

    void switchLogin();

    void logout();

    void exit();

    void submitExtraData(UserGameData data);

    void postGiftCode(String code);

    void queryAntiAddiction();

    boolean showAccountCenter();

    void realNameRegister();
}
