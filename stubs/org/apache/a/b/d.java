package org.apache.a.b;

import org.apache.commons.io.IOUtils;

import java.io.InputStream;

/**
 * Stand-in for commons-io's IOUtils under its shrunk name; hands on to commons-io.
 */
public class d {

    /** Closes the stream, ignoring null and any IOException. */
    public static void a(InputStream input) {
        IOUtils.closeQuietly(input);
    }
}
