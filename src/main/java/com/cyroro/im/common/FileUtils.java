/*
 * Copies the content behind a content-resolver URI into a file supplied by a FileFactory and
 * returns a file URI pointing at that copy. Data moves in 1 KB chunks, and both streams are closed
 * in the finally block whether or not the copy succeeds.
 */
package com.cyroro.im.common;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    public static Uri copyUriToFile(Context context,
                                    Uri uri,
                                    FileFactory fileFactory) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        // The file is requested before the source is opened, so the factory is called even when
        // the URI cannot be opened.
        File file = fileFactory.getFile();
        try {
            in = context.getContentResolver().openInputStream(uri);
            // append=false truncates any content already in the returned file.
            out = new BufferedOutputStream(new FileOutputStream(file, /* append= */false));

            copy(in, out);
            out.close();
        } finally {
            // Input is closed before output. The output is first closed after the copy, so a failure
            // there propagates; any failure while closing here is ignored.
            closeQuietly(in);
            closeQuietly(out);
        }
        return Uri.fromFile(file);
    }

    /**
     * Returns the number of bytes copied, which copyUriToFile ignores.
     */
    private static long copy(InputStream from, OutputStream to)
            throws IOException {
        byte[] buf = new byte[1024];
        long total = 0;
        while (true) {
            int r = from.read(buf);
            if (r == -1) {
                break;
            }
            to.write(buf, 0, r);
            total += r;
        }
        return total;
    }

    private static void closeQuietly(Closeable closeable) {
        if (null != closeable) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

}
