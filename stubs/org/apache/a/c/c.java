package org.apache.a.c;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Stand-in for commons-lang3's StringEscapeUtils under its shrunk name; hands on to commons-lang3.
 * ResponseHandler applies it to a decrypted reply that was read in the platform charset, so the
 * reply text arrives Java-escaped (ASCII, with non-ASCII as backslash-u escapes) and is unescaped here.
 */
@SuppressWarnings("deprecation")
public class c {

    /** Undoes Java string escapes (backslash-u, quote, backslash, newline ...). */
    public static String b(String text) {
        return StringEscapeUtils.unescapeJava(text);
    }
}
