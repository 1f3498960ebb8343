package org.apache.a.b;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Stand-in for commons-io's FileUtils under its shrunk name; hands on to commons-io.
 */
public class b {

    /** Writes the text to the file, replacing it (platform charset). */
    public static void a(File file, CharSequence data) throws IOException {
        FileUtils.write(file, data, Charset.defaultCharset());
    }

    /** Writes the text to the file, appending when asked (platform charset). */
    public static void a(File file, CharSequence data, boolean append) throws IOException {
        FileUtils.write(file, data, Charset.defaultCharset(), append);
    }

    /** Reads the whole file. */
    public static byte[] d(File file) throws IOException {
        return FileUtils.readFileToByteArray(file);
    }

    /** Deletes the file or directory tree; throws when it can't. */
    public static void e(File file) throws IOException {
        FileUtils.forceDelete(file);
    }

    /** Makes the directory and its parents; throws when it can't. */
    public static void f(File directory) throws IOException {
        FileUtils.forceMkdir(directory);
    }
}
