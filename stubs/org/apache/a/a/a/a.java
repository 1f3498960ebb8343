package org.apache.a.a.a;

import org.apache.commons.codec.binary.Base64;

/**
 * Stand-in for commons-codec's Base64 under its shrunk name; hands on to commons-codec.
 */
public class a {

    /** Decodes Base64 text (as bytes) to the bytes it carries. */
    public static byte[] b(byte[] base64) {
        return Base64.decodeBase64(base64);
    }
}
