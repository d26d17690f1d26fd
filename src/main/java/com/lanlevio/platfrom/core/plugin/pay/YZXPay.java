/*
 * Payment entry point that passes the order unchanged to SDKUtils' pay through one shared,
 * stateless instance.
 */
package com.lanlevio.platfrom.core.plugin.pay;

import com.lanlevio.game.SDKUtils;

public class YZXPay {
    private static final YZXPay instance = new YZXPay();

    public static YZXPay getInstance() {
        return instance;
    }

    public void pay(YZXPayParams params) {
        SDKUtils.getInstance().pay(params);
    }
}
