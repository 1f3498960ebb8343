package org.apache.a.c;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Stand-in for commons-lang3's ArrayUtils under its shrunk name; hands on to commons-lang3.
 */
public class a_2 {

    /** A new array: the first followed by the second. */
    public static byte[] a(byte[] first, byte[] second) {
        return ArrayUtils.addAll(first, second);
    }

    /** A new array: the array followed by the element. */
    public static byte[] a(byte[] array, byte element) {
        return ArrayUtils.add(array, element);
    }

    /** The elements from start up to (not including) end. */
    public static byte[] a(byte[] array, int start, int end) {
        return ArrayUtils.subarray(array, start, end);
    }
}
