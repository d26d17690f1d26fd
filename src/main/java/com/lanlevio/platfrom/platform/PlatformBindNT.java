/*
 * Connects YZXSDK's listener to the game's YZXInitCallback. It sends coded results to one of two
 * methods by code, and passes login, logout and exit on one-to-one.
 */
package com.lanlevio.platfrom.platform;

import com.lanlevio.platfrom.core.itf.YZXSDKListener;
import com.lanlevio.platfrom.verify.NTToken;

/**
 * Hands each YZXSDK result to the game's callback; 1 and 2 are init results. Logins and logouts
 * also keep YZXGameSDK.isLogin current.
 */
public class PlatformBindNT implements YZXSDKListener {
    private final YZXInitCallback callback;

    public PlatformBindNT(YZXInitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(int code, String msg) {
        // Only 1 and 2 count as init results, and every other code, including codes not listed,
        // reaches onResult.
        if (code == 1 || code == 2) {
            callback.onInitResult(code, msg);
        } else {
            callback.onResult(code, msg);
        }
    }

    @Override
    public void onLoginResult(NTToken token) {
        // Set before the callback runs, so the game already sees the new login state inside
        // onLoginResult.
        YZXGameSDK.isLogin = true;
        callback.onLoginResult(token);
    }

    @Override
    public void onLogout() {
        YZXGameSDK.isLogin = false;
        callback.onLogout();
    }

    @Override
    public void onExit() {
        // Exit leaves isLogin as it was.
        callback.onExit();
    }
}
