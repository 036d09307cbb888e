/*
 * Reads the name, MIME type, size and, for each kind, the pixel size or the audio length of a
 * content or file Uri. Each getter returns null when UriUtil reports a size of zero or less. The
 * three nested classes are immutable holders for these results.
 */
package com.cyroro.im.sdk.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import valnevel.opusrecord.Native;

import java.io.File;

public class MediaUtils {

    private static final String TAG = MediaUtils.class.getSimpleName();

    /**
     * Returns null unless the size is positive and PhotoUtils can read the dimensions; width and
     * height come from the returned Point's x and y.
     */
    public static ImageDetail getImageDetail(final Context context, final Uri uri) {
        ImageDetail result = null;

        long imageSize = UriUtil.getSize(context, uri);
        if (imageSize > 0) {
            final Point imageSize2D = PhotoUtils.getPhotoSize(context, uri);
            if (imageSize2D != null) {
                result = new ImageDetail(
                        UriUtil.randomFileName(
                                context,
                                uri),
                        UriUtil.resolveMimeType(
                                context,
                                uri),
                        imageSize2D.x,
                        imageSize2D.y,
                        imageSize);
            }
        }
        return result;
    }

    /**
     * Tries three sources for the length in turn, with -1 marking "not yet known": the native Opus
     * reader for file Uris ending in .opus, then MediaMetadataRetriever, then MediaPlayer. Each
     * step is wrapped so that a failure only falls through to the next one. A result is built only
     * when a positive length is found, so a clip whose duration cannot be read gives null.
     */
    public static AudioDetail getAudioDetail(final Context context, final Uri uri) {
        AudioDetail result = null;

        long audioSize = UriUtil.getSize(context, uri);

        if (audioSize > 0) {

            String mime = UriUtil.resolveMimeType(context, uri);
            String fileName = UriUtil.randomFileName(context, uri);

            long durationMills = -1;

            try {
                if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())
                        && uri.getLastPathSegment() != null
                        && uri.getLastPathSegment().toLowerCase().endsWith(".opus")) {

                    File opusFile = new File(uri.getPath());
                    if (opusFile.isFile()) {
                        durationMills = Native.durationMillis(
                                opusFile.getAbsolutePath());
                        // Zero or a negative value from the native reader is reset to -1, so the
                        // retriever is still tried.
                        if (durationMills <= 0) {
                            durationMills = -1;
                        }
                    }
                }
            } catch (Exception ex) {
                Log.e(TAG, ex.getMessage(), ex);
            }

            if (durationMills == -1) {
                try {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    // release runs in the inner finally, so the retriever is freed even when
                    // setDataSource or parsing fails.
                    try {
                        retriever.setDataSource(context, uri);
                        String duration = retriever.extractMetadata(
                                MediaMetadataRetriever.METADATA_KEY_DURATION);
                        // extractMetadata can return null; parseInt then throws, and the catch
                        // below restores -1.
                        durationMills = Integer.parseInt(duration);
                    } finally {
                        retriever.release();
                    }
                } catch (Exception ex) {
                    Log.e(TAG, ex.getMessage(), ex);
                    durationMills = -1;
                }
            }

            if (durationMills == -1) {
                MediaPlayer player = null;
                try {
                    player = new MediaPlayer();
                    player.setDataSource(context, uri);
                    // prepare is the synchronous call, so getDuration can be read right after it.
                    // MediaPlayer returns -1 when no duration is available, which leaves the
                    // marker in place.
                    player.prepare();
                    durationMills = player.getDuration();
                } catch (Exception ex) {
                    Log.e(TAG, ex.getMessage(), ex);
                } finally {
                    if (player != null) {
                        player.release();
                    }
                }
            }

            if (durationMills > 0) {
                int durationSec = durationToSeconds(durationMills);

                result = new AudioDetail(
                        fileName,
                        mime,
                        durationSec,
                        audioSize);
            }
        }

        return result;
    }

    /**
     * Needs no media parsing: any Uri with a positive size gets a record, with its MIME type and a
     * name from UriUtil.randomFileName.
     */
    public static DocDetails getDocDetails(final Context context, final Uri uri) {
        final DocDetails result;

        long fileSize = UriUtil.getSize(context, uri);
        if (fileSize <= 0) {
            result = null;
        } else {
            String mime = UriUtil.resolveMimeType(context, uri);
            String fileName = UriUtil.randomFileName(context, uri);
            result = new DocDetails(mime, fileName, fileSize);
        }

        return result;
    }

    /**
     * Rounds up to whole seconds, using floating-point division so the fraction is not truncated:
     * 1500 ms gives 2, 2001 ms gives 3 and 1000 ms gives 1.
     */
    private static int durationToSeconds(long duration) {
        return (int) Math.ceil(duration / 1000.0);
    }

    /**
     * durationSeconds is at least 1 when built by getAudioDetail, since only positive millisecond
     * values are converted.
     */
    public static final class AudioDetail {

        public final String name;
        public final String mimeType;
        public final int durationSeconds;
        public final long size;

        public AudioDetail(final String name,
                           final String mimeType,
                           final int durationSeconds,
                           final long size) {
            this.durationSeconds = durationSeconds;
            this.name = name;
            this.mimeType = mimeType;
            this.size = size;
        }
    }

    public static final class ImageDetail {

        public final String name;
        public final String mimeType;
        public final int width;
        public final int height;
        public final long size;

        public ImageDetail(final String name,
                           final String mimeType,
                           final int width,
                           final int height,
                           final long size) {
            this.width = width;
            this.height = height;
            this.name = name;
            this.mimeType = mimeType;
            this.size = size;
        }
    }

    public static final class DocDetails {

        public final long size;
        public final String mimeType;
        public final String name;

        /**
         * The constructor takes mimeType before name, the reverse of AudioDetail and ImageDetail,
         * so arguments must follow this order.
         */
        public DocDetails(final String mimeType, final String name, final long size) {
            this.mimeType = mimeType;
            this.name = name;
            this.size = size;
        }
    }
}
