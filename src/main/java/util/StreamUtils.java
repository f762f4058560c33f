/*
 * Static helpers that copy a stream through a buffer until its end and close a resource while
 * swallowing IOException. Neither copy method closes or flushes its streams.
 */
package util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stream copying and closing for the master data database files. */
public final class StreamUtils {
    private StreamUtils() {
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        copyWithBuffer(in, out, new byte[4096]);
    }

    public static void copyWithBuffer(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        int n;
        while ((n = in.read(buffer)) != -1) {
            // Writes only the n bytes just read, since the rest of the buffer may still hold bytes
            // from an earlier read.
            out.write(buffer, 0, n);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
