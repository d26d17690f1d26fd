/*
 * Plain holder kept inside NTToken. YZXSDK.initialization fills it from the HW_APP_ID and
 * HW_APP_KEY meta-data.
 */
package com.lanlevio.platfrom.core;

/**
 * The channel's app ID and key.
 */
public class ChannelConfig {
    private String appId;
    private String appKey;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
