/*
 * Holds the one BaseInfo for the process. The instance and its BaseInfo are both created eagerly
 * and never replaced, so every caller shares the same state.
 */
package com.sdk.inner.platform;

import com.sdk.inner.base.BaseInfo;

public class ControlCenter {
    private static final ControlCenter instance = new ControlCenter();
    private final BaseInfo baseInfo = new BaseInfo();

    public static ControlCenter getInstance() {
        return instance;
    }

    /**
     * The signed-in state: the WK SDK's login (SdkManager) fills it, its logout clears the user
     * and session.
     */
    public BaseInfo getBaseInfo() {
        return baseInfo;
    }
}
