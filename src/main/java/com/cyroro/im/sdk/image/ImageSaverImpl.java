/*
 * Copies the image at a URI into the public pictures directory in the background, then reports the
 * outcome with a toast. save executes the AsyncTask with the stored URI. doInBackground fetches
 * http(s) images through TPDownloader and its cache, or opens other URIs through UriUtil. It then
 * picks a file name that does not clash with a different file, copies the bytes, asks the media
 * scanner to index the file and returns a numeric result code. onPostExecute hands that code to
 * showResult on the main thread, and lastError carries a thrown error from the background step to
 * the toast. An AsyncTask can be executed only once, so each instance saves once.
 */
package com.cyroro.im.sdk.image;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.cyroro.im.common.IOUtils;
import com.cyroro.im.log.LogConstants;
import com.cyroro.im.sdk.R;
import com.cyroro.im.sdk.model.converter.UriConverter;
import com.cyroro.im.sdk.session.SessionExt;
import com.cyroro.im.sdk.util.MediaHelper;
import com.cyroro.im.sdk.util.UriUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Asynchronous task which saves the image with the given uri to the gallery
 */
public class ImageSaverImpl extends AsyncTask<Uri, Void, Integer>
        implements ImageSaver {
    private static final String TAG = ImageSaverImpl.class.getSimpleName();

    private final Context context;
    private final SessionExt session;
    private final Uri uri;
    /**
     * Set by doInBackground when the copy throws (code 6) and used by showResult as the toast
     * text.
     */
    private Throwable lastError;

    /**
     * The string goes through UriConverter.parseUri, and a null result makes the private
     * constructor throw IllegalArgumentException. session is not checked here. A null session only
     * fails later for http(s) URIs, where TPDownloader's constructor throws inside the caught
     * block and the save ends with code 2.
     */
    public ImageSaverImpl(final Context context, final SessionExt session,
                          final String uri) {
        this(context, session, UriConverter.parseUri(uri));
    }

    private ImageSaverImpl(final Context context, final SessionExt session,
                          final Uri uri) {
        if (context == null) {
            throw new IllegalArgumentException("Context is null");
        }
        if (uri == null) {
            throw new IllegalArgumentException("Uri is null");
        }
        this.context = context;
        this.session = session;
        this.uri = uri;
    }

    /**
     * Invoke executing of current task
     */
    @Override
    public void save() {
        // AsyncTask.execute may run only once per instance, so a second save call throws
        // IllegalStateException.
        execute(uri);
    }

    @Override
    protected Integer doInBackground(final Uri... params) {
        // Only the first argument is read, and save always passes the stored uri.
        final Uri uri = params[0];
        final File directory = MediaHelper.getPublicPicturesDir();

        // stays 7 (cannot save) if saving is aborted by an unexpected error
        int result = 7;
        // Stays -1 when a download gives up or throws, so such sources end with code 2
        // (image_has_negative_size).
        long srcSize = -1;
        String mimeType = null;
        InputStream srcStream = null;
        int hash = 0;

        // Remote images are fetched whole into memory through TPDownloader, which checks
        // TPImageCache before the network.
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            try {
                // Any exception here is logged and leaves srcSize at -1. That includes the
                // null-session IllegalArgumentException and the IllegalStateException from an
                // uninitialized cache.
                final byte[] data = new TPDownloader(session).loadData(uri, 0);
                if (data != null) {
                    srcSize = data.length;
                    // The MIME sniffer gets a lambda that builds its own stream over the bytes, so
                    // srcStream is still unread when the copy starts.
                    mimeType = UriUtil.mimeTypeFromStream(() -> ImageSaverImpl.toInputStream(data));
                    srcStream = new ByteArrayInputStream(data);
                }
                // Remote files are named from a content hash, and Arrays.hashCode(null) is 0 when
                // the download gave up.
                hash = Arrays.hashCode(data);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        } else {
            // Local URIs are sized, typed and opened through UriUtil, and the URI's own hash feeds
            // the file name instead of the content.
            srcSize = UriUtil.getSize(context, uri);
            mimeType = UriUtil.resolveMimeType(context, uri);
            srcStream = UriUtil.openUri(context, uri);
            hash = uri.hashCode();
        }

        // The checks run in the order size, MIME type, stream, and each maps to its own code. The
        // stream is closed in the first two branches so an opened source is not left open.
        if (srcSize <= 0) {
            IOUtils.closeQuietly(srcStream);
            result = 2;
        } else if (mimeType == null) {
            IOUtils.closeQuietly(srcStream);
            result = 3;
        } else if (srcStream == null) {
            result = 4;
        } else {
            FileOutputStream os = null;
            File destFile = null;

            try {
                final String srcName = UriUtil.buildFileName(context, uri, mimeType, hash);

                // Candidate names are tried with index 0, 1, 2 and so on, skipping any existing
                // file whose length differs. The search stops at a free name or at a file of the
                // same size. Example: if index 0 holds 900 bytes and index 1 holds exactly srcSize
                // bytes, destFile becomes index 1.
                int i = 0;
                destFile = new File(directory, IOUtils.makeUniqueName(srcName, i));
                while (destFile.isFile() && destFile.length() != srcSize) {
                    destFile = new File(directory, IOUtils.makeUniqueName(srcName, ++i));
                }

                // An existing file of the same length is taken as the image already saved (code 1)
                // and nothing is written. The match is by length only.
                if (destFile.isFile() && destFile.length() == srcSize) {
                    result = 1;
                } else {
                    os = new FileOutputStream(destFile);
                    // A false return from IOUtils.copy gives code 5, and anything thrown lands in
                    // the catch below as code 6.
                    if (IOUtils.copy(srcStream, os)) {
                        result = 0;
                    } else {
                        result = 5;
                    }
                }
            } catch (Throwable e) {
                if (LogConstants.DEBUG) {
                    Log.e(TAG, e.getMessage(), e);
                }
                lastError = e;
                result = 6;
            } finally {
                // Both streams are closed before the delete below, so the output file is released
                // first.
                IOUtils.closeQuietly(srcStream);
                IOUtils.flushAndClose(os);

                // On any failure code the destination is deleted and nulled, so the media scan
                // below is skipped. Codes 0 and 1 keep the file.
                if (destFile != null && isFailureCode(result)) {
                    destFile.delete();
                    destFile = null;
                }
            }

            // Scanning runs both for a fresh copy and for an already present file (code 1),
            // passing the resolved MIME type.
            if (destFile != null) {
                MediaScannerConnection.scanFile(context,
                        new String[]{destFile.getAbsolutePath()},
                        new String[]{mimeType},
                        null);
            }
        }

        return result;
    }

    /**
     * Wraps the bytes in a fresh stream each time the MIME-sniffing lambda asks for one.
     */
    static InputStream toInputStream(byte[] data) {
        return new ByteArrayInputStream(data);
    }

    /**
     * Codes 2 through 7 are failures. 0 (saved), 1 (already present) and any unknown code are not.
     */
    private boolean isFailureCode(int code) {
        switch (code) {
            case 0: return false;
            case 1: return false;
            case 2: return true;
            case 3: return true;
            case 4: return true;
            case 5: return true;
            case 6: return true;
            case 7: return true;

            default: return false;
        }
    }

    /**
     * Maps each result code to a toast string resource. Code 6 prefers the captured error's text,
     * and a null or unknown code shows nothing.
     */
    protected void showResult(final Integer result) {
        if (result != null) {
            if (result == 0) {
                Toast.makeText(context, R.string.image_saved, Toast.LENGTH_SHORT).show();
            } else if (result == 1) {
                Toast.makeText(context, R.string.image_already_in_gallery, Toast.LENGTH_SHORT).show();
            } else if (result == 2) {
                Toast.makeText(context, R.string.image_has_negative_size, Toast.LENGTH_SHORT).show();
            } else if (result == 3) {
                Toast.makeText(context, R.string.image_has_no_mime_type, Toast.LENGTH_SHORT).show();
            } else if (result == 4) {
                Toast.makeText(context, R.string.cannot_access_src, Toast.LENGTH_SHORT).show();
            } else if (result == 5) {
                Toast.makeText(context, R.string.cannot_copy_src, Toast.LENGTH_SHORT).show();
            } else if (result == 6) {
                if (lastError != null) {
                    Toast.makeText(context, lastError.toString(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, R.string.image_saving_error, Toast.LENGTH_SHORT).show();
                }
            } else if (result == 7) {
                Toast.makeText(context, R.string.cannot_save_image_to_gallery, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Runs on the main thread after doInBackground, which is why the toasts are raised here rather
     * than in the background step.
     */
    @Override
    protected void onPostExecute(final Integer result) {
        showResult(result);
    }
}
