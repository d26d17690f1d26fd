/*
 * Receives YZXSDK outcomes: coded results with a message arrive through onResult, and login,
 * logout and exit each have their own method; PlatformBindNT implements it.
 */
package com.lanlevio.platfrom.core.itf;

import com.lanlevio.platfrom.verify.NTToken;

/**
 * Receives every YZXSDK result.
 */
public interface YZXSDKListener {
    /**
     * 1 init done, 2 init failed, 5 login failed, 10 paid, 11 pay failed.
     */
    void onResult(int code, String msg);

    void onLoginResult(NTToken token);

    void onLogout();

    void onExit();
}
