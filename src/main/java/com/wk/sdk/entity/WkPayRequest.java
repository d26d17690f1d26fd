/*
 * A pay order built with the fluent CreateReq builder: each setter stores one string under a fixed
 * key, and commit wraps the collected map in a WkPayRequest, whose getParams returns copies.
 */
package com.wk.sdk.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * An order to pay, built with CreateReq.
 */
public class WkPayRequest {
    private final Map<String, Object> params;

    private WkPayRequest(Map<String, Object> params) {
        this.params = params;
    }

    /**
     * The order's fields, as sent to the WK server.
     */
    public Map<String, Object> getParams() {
        // Returns a fresh HashMap on every call, so a caller that edits the result never changes
        // the order itself.
        return new HashMap<String, Object>(params);
    }

    public static class CreateReq {
        private final Map<String, Object> params = new HashMap<String, Object>();

        public CreateReq setUid(String uid) {
            params.put("uid", uid);
            return this;
        }

        public CreateReq setCpOrderId(String cpOrderId) {
            params.put("cpOrderId", cpOrderId);
            return this;
        }

        public CreateReq setGoodsName(String goodsName) {
            params.put("goodsName", goodsName);
            return this;
        }

        public CreateReq setMoney(String money) {
            params.put("money", money);
            return this;
        }

        public CreateReq setRoleId(String roleId) {
            params.put("roleId", roleId);
            return this;
        }

        public CreateReq setServerId(String serverId) {
            params.put("serverId", serverId);
            return this;
        }

        /**
         * Hands over the builder's own map without copying it, so setters called on this builder
         * after commit also show up in the committed request.
         */
        public WkPayRequest commit() {
            return new WkPayRequest(params);
        }
    }
}
