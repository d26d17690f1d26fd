/*
 * Account plug-in that passes login, logout, account switching, exit and role reports to the
 * SDKUtils singleton with the arguments untouched, and asks the facade for real-name
 * authentication. Only two calls do their work here: changeLanguage rewrites the locale of the
 * activity that YZXSDK holds, and showAccountCenter just shows a fixed toast. All calls go through
 * one shared, stateless instance.
 */
package com.lanlevio.platfrom.core.plugin.user;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.evriVan.huiwanSdk.huiwan.facade.HuiWanSdkFacade;
import com.lanlevio.game.SDKUtils;
import com.lanlevio.platfrom.core.YZXSDK;
import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalyticsParams;

import java.util.Locale;

/**
 * The user plug-in: account calls go to the HuiWan bridge.
 */
public class YZXUsers {
    private static final YZXUsers instance = new YZXUsers();

    public static YZXUsers getInstance() {
        return instance;
    }

    public void login() {
        SDKUtils.getInstance().login();
    }

    public void logout() {
        SDKUtils.getInstance().logout();
    }

    public void switchLogin() {
        SDKUtils.getInstance().switchAccount();
    }

    public void exit() {
        SDKUtils.getInstance().exit();
    }

    public void submitExtraData(YZXAnalyticsParams params) {
        SDKUtils.getInstance().submit(params);
    }

    /**
     * Sets the locale of the activity's resources, e.g. "en" or "zh".
     */
    public void changeLanguage(String lang) {
        // Needs YZXSDK to hold an activity already.
        Resources resources = YZXSDK.getInstance().getActivity().getResources();
        // The current configuration is copied first so only the locale changes, and density,
        // orientation and the other settings carry over.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(new Locale(lang));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * The channel has no account centre.
     */
    public void showAccountCenter() {
        YZXSDK.getInstance().showToast("暂时不支持个人中心,请隐藏游戏相关按钮");
    }

    public void showAuthentication() {
        HuiWanSdkFacade.getInstance().realName2();
    }
}
