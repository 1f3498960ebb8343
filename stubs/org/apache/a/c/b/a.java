package org.apache.a.c.b;

import org.apache.commons.lang3.time.DateFormatUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for commons-lang3's time.DateFormatUtils under its shrunk name; hands on to
 * commons-lang3. The a(Date|long) pair formats in UTC (the server's dates), b(Date) in local time.
 */
public class a {

    public static String a(Date date, String pattern) {
        return DateFormatUtils.formatUTC(date, pattern);
    }

    public static String a(long millis, String pattern) {
        return DateFormatUtils.formatUTC(millis, pattern);
    }

    /** Formats in the calendar's own time zone. */
    public static String a(Calendar calendar, String pattern) {
        return DateFormatUtils.format(calendar, pattern);
    }

    public static String b(Date date, String pattern) {
        return DateFormatUtils.format(date, pattern);
    }
}
