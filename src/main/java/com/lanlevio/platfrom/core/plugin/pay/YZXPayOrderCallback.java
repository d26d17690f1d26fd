/*
 * The argument carries the assigned ID, which onPayOrderID reads.
 */
package com.lanlevio.platfrom.core.plugin.pay;

/**
 * Told once YZX's server has assigned the order its ID.
 */
public interface YZXPayOrderCallback {
    void order(YZXPayParams params);
}
