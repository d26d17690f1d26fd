/*
 * Parses timestamps written in one fixed pattern.
 */
package com.lanlevio.platfrom.crash.crashutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * Parses "yyyy-MM-dd HH:mm:ss".
     */
    public static Date simpleString2Date(String date) throws ParseException {
        // A new formatter is made for each call, so no SimpleDateFormat is shared between threads.
        // Input that does not begin with a matching date throws ParseException.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(date);
    }
}
