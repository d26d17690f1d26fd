/*
 * The callback contract that every WK call answers through; SdkTestBase.Answer records which
 * method fired.
 */
package com.wk.sdk.listener;

import java.util.Map;

/**
 * Answers each WK call: onSuccess or onFailed with a map (a failure carries "msg"), or onCancel.
 */
public interface WkListener {
    void onSuccess(Map map);

    void onFailed(Map map);

    void onCancel();
}
