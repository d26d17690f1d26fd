/*
 * Public fields that stay null until SdkManager.login fills them; logout keeps appId.
 */
package com.sdk.inner.base;

/**
 * The signed-in state of the inner SDK: the user, the session and the app.
 */
public class BaseInfo {
    public UserInfo user;
    public String sessionId;
    public String appId;
}
