package com.evriVan.huiwanSdk.huiwan.param;

/**
 * What to share; the WK channel shares nothing.
 */
public class ShareParams {
}
