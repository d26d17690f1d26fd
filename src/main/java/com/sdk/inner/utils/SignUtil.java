/*
 * Builds request signatures as MD5 hex digests.
 */
package com.sdk.inner.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignUtil {

    /**
     * The MD5 of the values joined in order, as lower-case hex.
     */
    public static String makeSign(String... values) {
        StringBuilder joined = new StringBuilder();
        // Values are joined with no separator, so makeSign("ab", "c") equals makeSign("a", "bc"),
        // and a null value is appended as the text null.
        for (String value : values) {
            joined.append(value);
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(joined.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Each of the 16 bytes becomes two hex digits, with negative bytes shown unsigned
                // (-1 as ff), giving 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
