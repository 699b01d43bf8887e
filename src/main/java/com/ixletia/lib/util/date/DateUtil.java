/*
 * Returns the current wall-clock time in milliseconds since the Unix epoch.
 */
package com.ixletia.lib.util.date;

public class DateUtil {

    public static long getTimeLong() {
        return System.currentTimeMillis();
    }
}
