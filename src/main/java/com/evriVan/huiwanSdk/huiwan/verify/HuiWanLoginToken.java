/*
 * Immutable pair that HuiWanMainImpl builds from the verify reply's userID and token. Its user ID
 * is what HuiWanMainSDK.isLogging tests for null.
 */
package com.evriVan.huiwanSdk.huiwan.verify;

/**
 * A login HuiWan's server has verified: the user's ID and HuiWan's token.
 */
public class HuiWanLoginToken {
    private final String sdkUserID;
    private final String token_bg;

    public HuiWanLoginToken(String sdkUserID, String token_bg) {
        this.sdkUserID = sdkUserID;
        this.token_bg = token_bg;
    }

    public String getSdkUserID() {
        return sdkUserID;
    }

    public String getToken_bg() {
        return token_bg;
    }
}
