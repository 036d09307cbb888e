/*
 * Wraps a single MediaPlayer prepared once in the constructor from a URI. For an OGG/Opus source
 * on devices older than Lollipop, or when direct preparation of an OGG/Opus source fails, the
 * audio is decoded through the native library into a WAV file beside the source and that file is
 * prepared instead. If every attempt fails the player stays null, and the playback methods become
 * no-ops returning 0 or false, with MediaPlayer errors caught and logged instead of thrown.
 * Callers own the instance and call release when finished.
 */
package com.cyroro.im.sdk.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import valnevel.opusrecord.Native;

import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.model.converter.UriConverter;

import java.io.File;
import java.util.List;

/**
 * A Class used to play sounds from URIs.
 */
public class AudioFilesPlayer {
    private static final String TAG = AudioFilesPlayer.class.getSimpleName();

    /**
     * Application context, so a player kept alive does not hold an Activity.
     */
    private Context context;

    // A MediaPlayer to play sound effects from URIs
    private MediaPlayer mediaPlayer;

    // The URI from which the sound comes from
    private Uri uri;

    /**
     * Creates a new AudioFilesPlayer for the specified URI in the specified Context.
     *
     * @param context The Context to use
     * @param uri     The data URI
     * @param mime    The MIME type of the data
     */
    public AudioFilesPlayer(Context context, String uri, String mime) {
        this(context, UriConverter.parseUri(uri), mime);
    }

    public AudioFilesPlayer(Context context, Uri uri, String mime) {
        this.context = context.getApplicationContext();

        // && binds tighter than ||, so for OGG/Opus on pre-Lollipop devices the direct prepare is
        // skipped; in every other case prepareSource runs here as a side effect, and the block is
        // entered only when it fails.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP &&
                isOggMimeType(mime) ||  // If OGG/OPUS...
                !prepareSource(uri)) { // .. or cannot be prepared...
            // A non-OGG source that failed to prepare gets no fallback, leaving mediaPlayer null.
            if (isOggMimeType(mime)) { // Try OGG/OPUS to WAV conversion if OGG/OPUS
                try {
                    File wavFile = decodeToWavFile(uri);
                    if (wavFile != null) {
                        // The result of this second prepare is not checked; if it fails
                        // mediaPlayer is null again.
                        prepareSource(Uri.fromFile(wavFile));
                    }
                } catch (Exception ex) {
                    Log.e(TAG, ex.getMessage(), ex);
                }
            }
        }
    }

    /**
     * Has an effect only when construction prepared a player; otherwise the listener is silently
     * dropped.
     */
    public void setCompletionListener(MediaPlayer.OnCompletionListener completionListener) {
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(completionListener);
        }
    }

    public void setSeekCompleteListener(MediaPlayer.OnSeekCompleteListener seekCompleteListener) {
        if (mediaPlayer != null) {
            mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);
        }
    }

    public void play() {
        // Throwables, such as IllegalStateException from starting in an invalid state, are logged
        // and swallowed rather than reaching the caller.
        try {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        } catch (Throwable e) {
            TPLog.fail(TAG, "[play] failed: %s", e);
        }
    }

    public void pause() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        } catch (Throwable e) {
            TPLog.fail(TAG, "[pause] failed: %s", e);
        }
    }

    public void stop() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
        } catch (Throwable e) {
            TPLog.fail(TAG, "[stop] failed: %s", e);
        }
    }

    /**
     * Milliseconds as reported by MediaPlayer, or 0 with no player; unlike the other accessors
     * this has no try/catch, so any exception from MediaPlayer reaches the caller.
     */
    public int getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    public boolean isPlaying() {
        boolean isPlaying = false;
        try {
            if (mediaPlayer != null) {
                isPlaying = mediaPlayer.isPlaying();
            }
        } catch (Throwable e) {
            TPLog.fail(TAG, "[isPlaying] failed: %s", e);
        }
        return isPlaying;
    }

    public int getPosition(){
        int position = 0;
        try {
            if (mediaPlayer != null) {
                position = mediaPlayer.getCurrentPosition();
            }
        } catch (Throwable e) {
            TPLog.fail(TAG, "[getPosition] failed: %s", e);
        }
        return position;
    }

    /**
     * The field keeps the released player, so after this call the other methods rely on their
     * catch blocks to log any errors.
     */
    public void release() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        } catch (Throwable e) {
            TPLog.fail(TAG, "[release] failed: %s", e);
        }
    }

    /**
     * Position in milliseconds; completion arrives through the seek-complete listener.
     */
    public void seekTo(int position) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(position);
            }
        } catch (Throwable e) {
            TPLog.fail(TAG, "[seekTo] failed[%s]: %s", position, e);
        }
    }

    // Decodes OGG/OPUS into a WAV file next to the source, reusing an existing one
    private static File decodeToWavFile(Uri source) {
        // Rebuilds the parent directory from every path segment but the last, e.g. segments [data,
        // rec, a.ogg] give /data/rec and the output file /data/rec/a.ogg.wav.
        List<String> segments = source.getPathSegments();
        StringBuilder dirPathBuilder = new StringBuilder();
        for (int i = 0; i < segments.size() - 1; i++) {
            dirPathBuilder.append(File.separator).append(segments.get(i));
        }
        String dirPath = dirPathBuilder.toString();
        File outFile = new File(dirPath, source.getLastPathSegment() + ".wav");
        // The exists() check short-circuits, so no decode runs when the WAV is already there; a
        // negative return from Native.decode counts as failure and yields null.
        if (outFile.exists() || Native.decode(source.getPath(), outFile.getPath(), 16_000) >= 0) {
            return outFile;
        } else {
            return null;
        }
    }

    /**
     * prepare() is synchronous, so this blocks until the source is ready; any exception resets the
     * field to null so the playback methods see no player.
     */
    private boolean prepareSource(Uri uri) {
        boolean result;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.prepare();
            // Set only after a successful prepare, so uri names the source actually loaded, which
            // may be the WAV file instead of the original.
            this.uri = uri;
            result = true;
        } catch (Exception ex) {
            mediaPlayer = null;
            result = false;
            Log.e(TAG, ex.getMessage(), ex);
        }
        return result;
    }

    /**
     * Only these two exact strings match, ignoring case; e.g. plain "audio/ogg" is not treated as
     * OGG/Opus.
     */
    private static boolean isOggMimeType(String mime) {
        return mime != null && (
                "audio/ogg; codecs=opus".equalsIgnoreCase(mime) ||
                "application/ogg".equalsIgnoreCase(mime)
        );
    }
}
