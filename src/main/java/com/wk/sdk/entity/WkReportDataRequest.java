/*
 * A role report for the WK server, built with the fluent CreateReq builder: each setter stores one
 * string under a fixed key, and commit wraps the map, which getParams returns as a copy.
 */
package com.wk.sdk.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * A role report, built with CreateReq.
 */
public class WkReportDataRequest {
    private final Map<String, Object> params;

    private WkReportDataRequest(Map<String, Object> params) {
        this.params = params;
    }

    /**
     * The role's fields, as sent to the WK server.
     */
    public Map<String, Object> getParams() {
        return new HashMap<String, Object>(params);
    }

    public static class CreateReq {
        /**
         * Setting the same field twice keeps only the last value, because each setter is a plain
         * put.
         */
        private final Map<String, Object> params = new HashMap<String, Object>();

        public CreateReq setUid(String uid) {
            params.put("uid", uid);
            return this;
        }

        public CreateReq setRoleId(String roleId) {
            params.put("roleId", roleId);
            return this;
        }

        public CreateReq setRoleName(String roleName) {
            params.put("roleName", roleName);
            return this;
        }

        public CreateReq setRoleLevel(String roleLevel) {
            params.put("roleLevel", roleLevel);
            return this;
        }

        public CreateReq setServerId(String serverId) {
            params.put("serverId", serverId);
            return this;
        }

        /**
         * Passes the builder's map itself, so later setter calls on this builder also change the
         * committed request.
         */
        public WkReportDataRequest commit() {
            return new WkReportDataRequest(params);
        }
    }
}
