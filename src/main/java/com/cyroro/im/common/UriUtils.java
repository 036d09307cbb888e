/*
 * Measures the size of file and content URIs and opens input streams to them. getSize uses the
 * file length for file URIs and the provider's OpenableColumns.SIZE for content URIs. When neither
 * gives a positive value, it falls back to a stream opened by openInputStream2. The string
 * variants parse the URI and swallow any Throwable, returning -1 or null instead.
 */
package com.cyroro.im.common;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class UriUtils {

    public static long getSizeFromUriString(final Context context, final String uriString) {
        long result = -1;
        try {
            result = getSize(context, Uri.parse(uriString));
        } catch (Throwable ignored) {
        }
        return result;
    }

    public static long getSize(final Context context, final Uri uri) {
        // -1 means the size is unknown; any negative result is turned into -1 before returning.
        long result = -1;

        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            final File file = new File(uri.getPath());
            if (file.isFile()) {
                result = file.length();
            }
        }

        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                String[] datas = {OpenableColumns.SIZE};
                cursor = context.getContentResolver().query(uri, datas, null, null, null);
                // Only the first row is read; if the SIZE column is missing, the result stays at
                // -1.
                if (null != cursor && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                    if (columnIndex != -1) {
                        result = cursor.getLong(columnIndex);
                    }
                }
            } catch (Exception e) {
                Log.e("UriUtils", e.getMessage(), e);
            } finally {
                if (null != cursor) {
                    cursor.close();
                }
            }
        }

        // A size of zero also triggers the fallback, so an empty file reported as 0 is measured
        // again from the stream.
        if (result <= 0) {
            final InputStream stream = openInputStream2(context, uri);
            if (stream != null) {
                result = IOUtils.getAvailableBytes(stream);
            }
        }

        if (result < 0) {
            result = -1;
        }

        return result;
    }

    public static InputStream openInputStream3(final Context context, final String uriString) {
        InputStream result = null;
        try {
            result = openInputStream2(context, Uri.parse(uriString));
        } catch (Throwable ignored) {
        }
        return result;
    }

    public static InputStream openInputStream2(final Context context, final Uri uri) {
        try {
            // Any scheme other than file goes to the content resolver, even when the scheme is
            // missing. A file URI whose path does not exist returns null without logging.
            if (!ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                return context.getContentResolver().openInputStream(uri);
            } else {
                final File f = new File(uri.getPath());
                if (f.exists()) {
                    return new FileInputStream(f);
                }
            }
        } catch (Exception e) {
            Log.e("UriUtils", e.getMessage(), e);
        }
        return null;
    }

}
