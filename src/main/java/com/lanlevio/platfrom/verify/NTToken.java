/*
 * Login result handed to the game, holding the SDK user ID, a flag for auth support and a channel
 * configuration object.
 */
package com.lanlevio.platfrom.verify;

import com.lanlevio.platfrom.core.ChannelConfig;

/**
 * The platform's token: the signed-in user, the channel's settings and whether it supports
 * real-name authentication.
 */
public class NTToken {
    /**
     * Created with the token and final, so the getter always returns the same instance and callers
     * change it in place.
     */
    private final ChannelConfig channelConfig = new ChannelConfig();
    private String sdkUserID;
    /**
     * False until setSupportAuth(true) is called.
     */
    private boolean supportAuth;

    public String getSdkUserID() {
        return sdkUserID;
    }

    public void setSdkUserID(String sdkUserID) {
        this.sdkUserID = sdkUserID;
    }

    public ChannelConfig getChannelConfig() {
        return channelConfig;
    }

    public boolean isSupportAuth() {
        return supportAuth;
    }

    public void setSupportAuth(boolean supportAuth) {
        this.supportAuth = supportAuth;
    }
}
