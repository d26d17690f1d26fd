/*
 * Bundles the whole set of channel operations into one interface: login variants, sharing, account
 * centre, exit, payment, role reports, anti-addiction and real-name checks. HuiWanMainSDK itself
 * works through IUser and IPay.
 */
package com.evriVan.huiwanSdk.huiwan;

import android.content.Context;

import com.evriVan.huiwanSdk.huiwan.param.PayParams;
import com.evriVan.huiwanSdk.huiwan.param.ShareParams;
import com.evriVan.huiwanSdk.huiwan.param.UserGameData;

/**
 * A channel SDK as the HuiWan layer drives it.
 */
public interface ISDK {
    void init(Context context);

    void login();

    void loginCustom(String json);

    void switchLogin();

    void logout();

    void postGiftCode(String code);

    void share(ShareParams params);

    void showAccountCenter();

    void exit();

    void pay(PayParams params);

    void submitExtendData(UserGameData data);

    void queryAntiAddiction();

    void realNameRegister();
}
