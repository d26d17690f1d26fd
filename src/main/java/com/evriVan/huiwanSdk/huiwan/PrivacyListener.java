/*
 * Two-outcome callback: onSuccess on consent, onCancel on refusal.
 */
package com.evriVan.huiwanSdk.huiwan;

/**
 * The player's answer to the privacy consent dialog.
 */
public interface PrivacyListener {
    void onSuccess();

    void onCancel();
}
