/*
 * Formats a date with the given pattern, building a new SimpleDateFormat for each call.
 */
package com.ralronix.boot.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtil {

    private DateUtil() {
    }

    public static String getDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }
}
