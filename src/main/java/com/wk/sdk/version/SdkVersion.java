/*
 * Reports the SDK version as a fixed string literal.
 */
package com.wk.sdk.version;

public class SdkVersion {

    public static String getVersion(){
        return "1.7.3";
    }
}
