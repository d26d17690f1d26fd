/*
 * Mutable holder for a role report, passed by HuiWanMainSDK.submitExtraData to the user plug-in.
 * Only role ID, name, level and server ID have getters; the other fields are write-only here.
 */
package com.evriVan.huiwanSdk.huiwan.param;

/**
 * The role data the game reports.
 */
public class UserGameData {
    /**
     * A plain int with no named constants here; it stays 0 if never set.
     */
    private int dataType;
    private String roleID;
    private String roleName;
    private String roleLevel;
    /**
     * A long, while the game-side YZXAnalyticsParams takes the creation time as text, so a
     * converter must parse it.
     */
    private long roleCTime;
    private String payLevel;
    /**
     * An int here but a string in PayParams; unset it reads as 0.
     */
    private int serverID;
    private String serverName;
    private String gameVersion;
    private String power;
    private String grade;
    private int sex;
    private String productId;
    private String step;
    private int status;
    private String extension;

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleCTime(long roleCTime) {
        this.roleCTime = roleCTime;
    }

    public void setPayLevel(String payLevel) {
        this.payLevel = payLevel;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
