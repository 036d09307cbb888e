/*
 * onTouch turns the press gesture into start and stop calls; recordingUri is the only state saying
 * whether a recording runs, and timerTick updates the elapsed-time text once a second on the main
 * thread while it does.
 */
package com.cyroro.im.chat;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cyroro.im.sdk.util.AudioRecordUtils;

import java.io.File;
import java.util.Locale;

/**
 * Press-and-hold recording on the mic button: pressing starts a voice recording, releasing ends it
 * and hands the file to the listener, sliding left past a third of the screen width (or a
 * cancelled gesture) drops it.
 */
class MicButtonTouchListener implements View.OnTouchListener {

    interface Listener {
        void onRecordingFinished(Uri uri);
    }

    private final Context context;
    private final ChatInputViewHolder inputViewHolder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Listener listener;

    /**
     * Non-null exactly while recording; start and stop both check it, so repeated downs or ups are
     * ignored.
     */
    private Uri recordingUri;
    private long startTime;
    private float startX;

    private final Runnable timerTick = new Runnable() {
        @Override
        public void run() {
            long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
            // E.g. 125 seconds elapsed shows "2:05".
            inputViewHolder.recordTimeText.setText(
                    String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
            // Reposts itself every second until stop removes it.
            handler.postDelayed(this, 1000);
        }
    };

    MicButtonTouchListener(Context context, ChatInputViewHolder inputViewHolder) {
        this.context = context;
        this.inputViewHolder = inputViewHolder;
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates, so the slide distance doesn't depend on the button's
                // position.
                startX = event.getRawX();
                start();
                return true;
            case MotionEvent.ACTION_MOVE:
                // E.g. on a 1080-pixel-wide screen, sliding more than 360 pixels left of the press
                // point drops the recording; the later ACTION_UP finds no recording and does
                // nothing.
                if (recordingUri != null
                        && startX - event.getRawX() > view.getResources().getDisplayMetrics().widthPixels / 3f) {
                    stop(false);
                }
                return true;
            case MotionEvent.ACTION_UP:
                stop(true);
                return true;
            case MotionEvent.ACTION_CANCEL:
                stop(false);
                return true;
            default:
                return false;
        }
    }

    private void start() {
        if (recordingUri != null) {
            return;
        }
        // A null result means recording did not start, and the screen stays as it was.
        recordingUri = AudioRecordUtils.startRecording(context);
        if (recordingUri != null) {
            startTime = SystemClock.elapsedRealtime();
            inputViewHolder.showAudioRecording();
            // Run once directly so the time text shows 0:00 at once.
            timerTick.run();
        }
    }

    /**
     * Ends a running recording; the file is sent when {@code send} is true and deleted otherwise.
     */
    private void stop(boolean send) {
        if (recordingUri == null) {
            return;
        }
        final Uri uri = recordingUri;
        // Cleared first so any further stop call returns early.
        recordingUri = null;
        handler.removeCallbacks(timerTick);
        AudioRecordUtils.stopRecording(uri);
        inputViewHolder.hideAudioRecording();

        if (send && listener != null) {
            listener.onRecordingFinished(uri);
        } else {
            // Also reached on an ACTION_UP when no listener is set; the delete result is not
            // checked.
            new File(uri.getPath()).delete();
        }
    }
}
