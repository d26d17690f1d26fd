/*
 * Write-only holder that HuiWanMainSDK.order turns into JSON with Gson, so its field names are the
 * keys the server receives.
 */
package com.evriVan.huiwanSdk.huiwan.param;

/**
 * An order to register with HuiWan's server.
 */
public class OrderParams {
    private String productID;
    private int price;

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
