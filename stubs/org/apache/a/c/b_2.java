package org.apache.a.c;

import org.apache.commons.lang3.BooleanUtils;

/**
 * Stand-in for commons-lang3's BooleanUtils under its shrunk name; hands on to commons-lang3.
 */
public class b_2 {

    /** True only for Boolean.TRUE; null is false. */
    public static boolean a(Boolean value) {
        return BooleanUtils.isTrue(value);
    }
}
