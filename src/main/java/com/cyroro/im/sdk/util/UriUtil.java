/*
 * Classifies content and file URIs by MIME type and builds file names for them.
 * resolveMimeTypeWith does the core work: it tries the content resolver, then the display name's
 * extension, then a guess from a file path, then sniffing the bytes, and treats
 * application/octet-stream as unknown at each step. isImage, isVideo, isAudio and buildFileName
 * resolve the type through it when none is passed in. Display names come from the MediaStore
 * column for content URIs, otherwise from the last path segment.
 */
package com.cyroro.im.sdk.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.cyroro.im.common.IOUtils;
import com.cyroro.im.common.UriUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.Random;

public class UriUtil {

    private static final String TAG = UriUtil.class.getSimpleName();

    public static boolean isImage(Context context, Uri uri, String mimeType) {
        if (mimeType == null) {
            mimeType = resolveMimeType(context, uri);
        }
        // Any image type except image/gif counts; a GIF returns false.
        return mimeType != null && mimeType.startsWith("image/") && !mimeType.equals("image/gif");
    }

    public static boolean isVideo(Context context, Uri uri, String mimeType) {
        if (mimeType == null) {
            mimeType = resolveMimeType(context, uri);
        }
        return mimeType != null && mimeType.startsWith("video/");
    }

    public static boolean isAudio(Context context, Uri uri, String mimeType) {
        if (mimeType == null) {
            mimeType = resolveMimeType(context, uri);
        }
        // application/ogg counts as audio, as does any audio/ type.
        return mimeType != null && (mimeType.startsWith("audio/")
            || mimeType.startsWith("application/ogg"));
    }

    public static String getExtensionFromMime(Context context, String mimeType) {
        String ext = null;
        if (mimeType != null) {
            ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        }
        // Strips a leading dot if there is one; a null or unmapped type gives null.
        if (ext != null && ext.startsWith(".")) {
            ext = ext.substring(1);
        }
        return ext;
    }

    public static String resolveMimeType(final Context context, final Uri uri) {
        // Byte sniffing, when reached, opens the URI's content through the content resolver.
        return resolveMimeTypeWith(context, uri, () -> openContentStream(context, uri));
    }

    @SuppressWarnings("WeakerAccess")
    static InputStream openContentStream(Context context, Uri uri)
        throws FileNotFoundException {
        return context.getContentResolver().openInputStream(uri);
    }

    public static String resolveMimeTypeWith(Context context, Uri uri, InputStreamFactory contentOpen) {
        String mimeType = null;
        try {
            mimeType = context.getContentResolver().getType(uri);
            // A resolver that reports only application/octet-stream counts as giving no answer, so
            // later steps can find a more specific type.
            if ("application/octet-stream".equals(mimeType)) {
                mimeType = null;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        if (mimeType == null) {
            try {
                String name = getDisplayName(context, uri);
                if (name != null) {
                    // With no dot, lastIndexOf gives -1 and ext becomes the whole lowercased name;
                    // the contains check then keeps it out of the map lookup. For example,
                    // Voice.OPUS yields the ext opus.
                    String ext = name.substring(name.lastIndexOf(".".charAt(0)) + 1)
                        .toLowerCase();
                    if (name.contains(".") && !name.endsWith(".")) {
                        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                        if ("application/octet-stream".equals(mimeType)) {
                            mimeType = null;
                        }
                    }
                    // Handles opus names that the platform map does not resolve, giving Ogg audio
                    // with the Opus codec parameter.
                    if (mimeType == null && ext.equals(".opus".substring(1))) {
                        mimeType = "audio/ogg; codecs=opus";
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
        if (mimeType == null) {
            try {
                if ("file".equals(uri.getScheme())) {
                    // Only file: URIs get a guess from the path, using the JDK's built-in table of
                    // names to types.
                    mimeType = URLConnection.guessContentTypeFromName(uri.getEncodedPath());
                    if ("application/octet-stream".equals(mimeType)) {
                        mimeType = null;
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
        if (mimeType == null) {
            // As the last step, the content itself is read; this never returns null, so the final
            // fallback below applies only to the earlier steps.
            mimeType = mimeTypeFromStream(contentOpen);
        }
        return mimeType != null ? mimeType : "application/octet-stream";
    }

    /**
     * Opens the content twice because each attempt uses up its stream. The first pass is a
     * bounds-only bitmap decode, which fills outMimeType for decodable images without allocating
     * pixels. The second pass is URLConnection's header-byte sniffing. Each stream is closed even
     * on failure, and if neither pass names a type the result is application/octet-stream.
     */
    @SuppressWarnings("WeakerAccess")
    public static String mimeTypeFromStream(InputStreamFactory contentOpen) {
        {
            InputStream is = null;
            String detectedType = null;
            try {
                is = contentOpen.open();
                if (is != null) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(is, null, options);
                    detectedType = options.outMimeType;
                    if ("application/octet-stream".equals(detectedType)) {
                        detectedType = null;
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            } finally {
                IOUtils.closeQuietly(is);
            }
            if (detectedType == null) {
                try {
                    is = contentOpen.open();
                    if (is != null) {
                        detectedType = URLConnection.guessContentTypeFromStream(is);
                        if ("application/octet-stream".equals(detectedType)) {
                            detectedType = null;
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage(), e);
                } finally {
                    IOUtils.closeQuietly(is);
                }
            }
            return detectedType != null ? detectedType : "application/octet-stream";
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    public static InputStream openUri(Context context, Uri uri) {
        return UriUtils.openInputStream2(context, uri);
    }

    public static String getDisplayName(Context context, Uri uri) {
        String displayName = null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver()
                    .query(uri,
                        new String[] {MediaStore.MediaColumns.DISPLAY_NAME},
                        null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                    if (columnIndex != -1) {
                        displayName = cursor.getString(columnIndex);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (displayName == null) {
            displayName = uri.getLastPathSegment();
        }
        if (displayName != null && displayName.isEmpty()) {
            displayName = null;
        }
        return displayName;
    }

    public static String buildFileName(Context context, Uri uri,
                                       String mimeType, int nameSuffix) {
        String filename = getDisplayName(context, uri);
        if (mimeType == null) {
            mimeType = resolveMimeType(context, uri);
        }
        String ext = getExtensionFromMime(context, mimeType);
        // Without a display name, the name is built from the type category and a number. For
        // example, image/png with nameSuffix 42 gives image_42.png, and an unknown type with no
        // extension gives data_42.
        if (filename == null) {
            String prefix;
            if (isImage(context, uri, mimeType)) {
                prefix = "image_";
            } else if (isAudio(context, uri, mimeType)) {
                prefix = "audio_";
            } else if (isVideo(context, uri, mimeType)) {
                prefix = "video_";
            } else {
                prefix = "data_";
            }
            // Zero means no suffix was supplied, so the URI's hash code is used instead.
            if (nameSuffix == 0) {
                nameSuffix = uri.hashCode();
            }
            if (ext != null) {
                filename = prefix + Math.abs(nameSuffix) + "." + ext;
            } else {
                filename = prefix + Long.toString(Math.abs(nameSuffix));
            }
        } else {
            // An existing name gets the MIME extension appended when it has no dot or does not
            // already end with that extension, so report with a type mapping to pdf becomes
            // report.pdf. Nothing is appended when no extension is known.
            if ((hasNoExtension(filename) || isExtensionMismatch(filename, ext))
                && ext != null) {
                filename += "." + ext;
            }
        }
        return filename;
    }

    private static boolean isExtensionMismatch(String filename, String ext) {
        // The comparison ignores case, so photo.JPG already matches jpg.
        return filename != null && ext != null
            && !filename.toLowerCase().endsWith(ext.toLowerCase());
    }

    private static boolean hasNoExtension(String filename) {
        return filename != null && filename.indexOf(".") == -1;
    }

    private static final Random random = new Random(System.currentTimeMillis() ^ 0x2207198301011983L);

    public static String randomFileName(Context context, Uri uri) {
        // A random suffix makes repeated names for the same URI unlikely; a zero draw falls back
        // to the URI hash in buildFileName.
        return buildFileName(context, uri, null, Math.abs(random.nextInt()));
    }

    public static long getSize(Context context, Uri uri) {
        return UriUtils.getSize(context, uri);
    }

    public static void deleteTempFile(Context context, Uri uri) {
        // Only file: URIs under an app cache directory are deleted; content URIs and other paths
        // are left alone, and the result of delete is ignored.
        if (uri != null && ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            File possibleTemp = new File(uri.getPath());
            if (TempFileUtil.isInTempDir(context, possibleTemp)) {
                possibleTemp.delete();
            }
        }
    }

    /**
     * Supplies streams on demand. mimeTypeFromStream may call open twice and closes each stream
     * itself, so every call must return a new stream or null.
     */
    public interface InputStreamFactory {
        InputStream open() throws FileNotFoundException;
    }
}
