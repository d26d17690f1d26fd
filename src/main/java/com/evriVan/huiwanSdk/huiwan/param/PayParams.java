/*
 * Mutable holder for one purchase, filled through setters and handed to IPay.pay by
 * HuiWanMainSDK.pay. Only the product name, price, role ID, server ID and order ID can be read
 * back here. The remaining fields can be set but have no getter in this class.
 */
package com.evriVan.huiwanSdk.huiwan.param;

/**
 * An order as the game hands it to the pay plug-in; the price is in yuan.
 */
public class PayParams {
    /**
     * Unset int fields stay 0 and unset strings stay null; nothing here validates them.
     */
    private int coinNum;
    private int ratio;
    private String productID;
    private String productName;
    private String productDesc;
    private int price;
    private int buyNum;
    private String roleID;
    private String roleName;
    private String roleLevel;
    /**
     * A string here, while UserGameData keeps its server ID as an int, so moving a value between
     * the two means converting it.
     */
    private String serverID;
    private String serverName;
    private String vip;
    private String grade;
    private String power;
    private String payNotifyUrl;
    private String extension;
    /**
     * Null until setOrderID is called. The value HuiWanMainSDK.order returns fits here, and that
     * value is null when registration fails.
     */
    private String orderID;

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }
}
