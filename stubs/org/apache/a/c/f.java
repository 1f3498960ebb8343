package org.apache.a.c;

import org.apache.commons.lang3.StringUtils;

/**
 * Stand-in for commons-lang3's StringUtils under its shrunk name; hands on to commons-lang3.
 */
public class f {

    /** True for null, empty or whitespace-only text. */
    public static boolean b(CharSequence text) {
        return StringUtils.isBlank(text);
    }
}
