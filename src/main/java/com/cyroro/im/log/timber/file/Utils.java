/*
 * Static helpers for streams and files: closing without raising IOException, copying a stream to
 * its end, and emptying a file.
 */
package com.cyroro.im.log.timber.file;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;

public class Utils {
    private static final int IO_BUFFER_SIZE = 1448;

    /**
     * Skips null entries; an IOException from one close is dropped and the remaining ones are
     * still closed.
     */
    public static void closeQuietly(Closeable... closeables) {
        for (Closeable c : closeables) {
            if (c != null) {
                try {
                    c.close();
                } catch (IOException e) {
                    // No-op
                }
            }
        }
    }

    public static long copy(InputStream input, OutputStream output) throws IOException {
        long count = 0;
        int n = 0;
        byte[] buffer = new byte[IO_BUFFER_SIZE];
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            // Flushes after each chunk of at most 1448 bytes and returns the total, e.g. 3000
            // bytes take three reads.
            output.flush();
            count += n;
        }
        return count;
    }

    public static boolean truncateFile(File file) {
        boolean success = false;

        try {
            // Opening the writer empties an existing file or creates a missing one; false only if
            // it cannot be opened.
            PrintWriter writer = new PrintWriter(file);
            writer.print("");
            writer.close();

            success = true;
        } catch (FileNotFoundException e) {
            // No-op
        }

        return success;
    }
}
