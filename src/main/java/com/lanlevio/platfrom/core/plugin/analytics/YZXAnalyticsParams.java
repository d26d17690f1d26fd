/*
 * Plain holder for a role report. Every field is a String with no checks, so levels, VIP values
 * and IDs travel as text and stay null until they are set. YZXUsers.submitExtraData passes an
 * instance on unchanged. The roleCreateTime pattern is the same one DateUtil.simpleString2Date
 * parses, so a value in that form can be turned into a Date there.
 */
package com.lanlevio.platfrom.core.plugin.analytics;

/**
 * A role report from the game: type "2" create, "3" enter, "4" level up; roleCreateTime as yyyy-MM-dd HH:mm:ss.
 */
public class YZXAnalyticsParams {
    /**
     * Holds one of the report kinds listed above as text, e.g. "3"; nothing here rejects other
     * values.
     */
    private String type;
    private String roleid;
    private String rolename;
    private String rolelevel;
    private String roleCreateTime;
    private String vip;
    private String serverid;
    private String servername;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getRolelevel() {
        return rolelevel;
    }

    public void setRolelevel(String rolelevel) {
        this.rolelevel = rolelevel;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getServerid() {
        return serverid;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public String getServername() {
        return servername;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }
}
