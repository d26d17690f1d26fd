/*
 * Holds one string fixed at construction; SdkManager.login passes the typed account.
 */
package com.sdk.inner.base;

public class UserInfo {
    private String u;

    public UserInfo(String u) {
        this.u = u;
    }

    /**
     * The user name.
     */
    public String getU() {
        return u;
    }
}
