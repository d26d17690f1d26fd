/*
 * Mutable bean that carries one order from the game through YZXPay.pay to SDKUtils, and back to a
 * YZXPayOrderCallback once an order ID is known. Every field except price is free text with no
 * validation and stays null until its setter runs, while price starts at 0. The order ID is the
 * one field whose accessors do not match by name: setOrderID writes it and onPayOrderID reads it.
 */
package com.lanlevio.platfrom.core.plugin.pay;

/**
 * An order as the game gives it; the price is in fen.
 */
public class YZXPayParams {
    private String productId;
    private String productName;
    private String productDesc;
    /**
     * Whole fen in an int, so 600 means 6.00 yuan and no part of a fen can be expressed.
     */
    private int price;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String serverId;
    private String serverName;
    private String vip;
    private String payNotifyUrl;
    private String extension;
    /**
     * Null until setOrderID is called, so onPayOrderID returns null for an order that has not yet
     * been given an ID.
     */
    private String orderID;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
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

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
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

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getPayNotifyUrl() {
        return payNotifyUrl;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    /**
     * Each call overwrites any earlier ID.
     */
    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    /**
     * The order ID YZX's server assigned.
     */
    public String onPayOrderID() {
        return orderID;
    }
}
