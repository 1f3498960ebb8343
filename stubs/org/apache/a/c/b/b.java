package org.apache.a.c.b;

import org.apache.commons.lang3.time.DateUtils;

import java.text.ParseException;
import java.util.Date;

/**
 * Stand-in for commons-lang3's time.DateUtils under its shrunk name; hands on to commons-lang3.
 */
public class b {

    /** Parses the text with the first pattern that fits (local time). */
    public static Date a(String text, String... patterns) throws ParseException {
        return DateUtils.parseDate(text, patterns);
    }
}
