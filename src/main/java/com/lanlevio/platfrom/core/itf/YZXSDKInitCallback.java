/*
 * Single callback with no arguments, run after YZXSDK finishes initializing.
 */
package com.lanlevio.platfrom.core.itf;

/**
 * Told once YZXSDK has been initialized.
 */
public interface YZXSDKInitCallback {
    void initSuc();
}
