/*
 * Reads a whole file into memory through an 8 KB buffer.
 */
package dolphin.tools.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public class FileUtils {

    /** The whole file; a read failure is thrown unchecked. */
    public static byte[] readBytes(File file) {
        // try-with-resources closes the stream both on return and on failure.
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // read returns -1 at end of file, and each pass copies only the n bytes it actually
            // read.
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
