// Stand-in for the WeChat OpenSDK (a sign-in service, served only as an AAR): a request from WeChat.
package com.tencent.mm.opensdk.modelbase;

/**
 * Empty here; the real request carries a transaction, an openId and its type.
 */
public abstract class BaseReq {
}
