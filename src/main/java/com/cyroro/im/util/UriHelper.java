/*
 * Resolves uris for sharing and attachments. getMimeType asks the content resolver first and falls
 * back to the file extension. getFilePath reads a path from a file uri or from the media store's
 * data column. toFileUri and fileUriToContentUri convert between the two uri forms on top of that,
 * the latter through the app's FileProvider. A null uri gives null from every method.
 */
package com.cyroro.im.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.cyroro.im.R;

import java.io.File;

/**
 * Conversions between file and content uris, and what a uri's file path and type are.
 */
public class UriHelper {

    /**
     * The type the content resolver reports for a content uri, else the one the file extension
     * names; null when neither is known.
     */
    public static String getMimeType(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // Only content uris have a resolver type; file uris and others go straight to the
        // extension.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String type = context.getContentResolver().getType(uri);
            if (type != null) {
                return type;
            }
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        if (extension == null || extension.isEmpty()) {
            return null;
        }
        // The extension map is keyed in lower case, so "JPG" is lowered to "jpg" to find
        // image/jpeg.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
    }

    /**
     * The local file path behind a file uri, or behind a content uri that the media store knows;
     * null when there is none.
     */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A uri with no scheme is taken as a bare path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Asks only for the data column, which holds a file path for media store entries.
            String[] projection = {MediaStore.MediaColumns.DATA};
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                // An empty cursor, or a provider without the column, falls through to null.
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (RuntimeException e) {
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    /**
     * A file uri for the uri's local file; the uri itself when no file is known.
     */
    public static Uri toFileUri(Context context, Uri uri) {
        String path = getFilePath(context, uri);
        // Falls back to the original uri, so the caller always gets a uri back.
        return path == null ? uri : Uri.fromFile(new File(path));
    }

    /**
     * A content uri of the app's file provider for a file uri, so other apps may read it; other
     * uris are returned as they are, and null when the file lies outside the provider's paths.
     */
    public static Uri fileUriToContentUri(Context context, Uri uri) {
        // Content uris and other non-file uris pass through untouched, and null stays null.
        if (uri == null || !ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri;
        }
        try {
            // The authority comes from a string resource and has to match the provider the app
            // declares.
            return FileProvider.getUriForFile(context, context.getString(R.string.file_provider_id),
                    new File(uri.getPath()));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
