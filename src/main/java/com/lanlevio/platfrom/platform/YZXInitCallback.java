/*
 * Game-side callback driven by PlatformBindNT: init codes reach onInitResult, all other codes
 * reach onResult, and login, logout and exit have their own methods.
 */
package com.lanlevio.platfrom.platform;

import com.lanlevio.platfrom.verify.NTToken;

/**
 * The game's callback for every result of YZXGameSDK.
 */
public interface YZXInitCallback {
    /**
     * 1 when the channel is ready, 2 when init failed.
     */
    void onInitResult(int code, String msg);

    void onLoginResult(NTToken token);

    /**
     * Every other result: 5 login failed, 10 paid, 11 pay failed.
     */
    void onResult(int code, String msg);

    void onLogout();

    void onExit();
}
