/*
 * Turns millisecond timestamps into day strings using the device's default time zone.
 */
package com.app.wifi.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * 今天的日期，yyyy-MM-dd
     */
    public static String getToday() {
        return getDay(System.currentTimeMillis());
    }

    /**
     * 某一时刻的日期，yyyy-MM-dd
     */
    public static String getDay(long millis) {
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
        // Locale.US keeps the digits ASCII.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }
}
