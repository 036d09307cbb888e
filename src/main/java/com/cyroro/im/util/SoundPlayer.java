/*
 * Holds one process-wide SoundPool with the incoming and outgoing message sounds. getInstance
 * creates it lazily, and the play methods then play the ids that load returned.
 */
package com.cyroro.im.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.cyroro.im.R;

/**
 * Short sounds of the chat screen: one when a message goes out, one when a message comes in.
 * The sounds are loaded once, on the first getInstance.
 */
public class SoundPlayer {

    /**
     * Created once under the class lock and never released.
     */
    private static SoundPlayer instance;

    private final SoundPool soundPool;
    private final int tickInId;
    private final int tickOutId;

    private SoundPlayer(Context context) {
        // At most two sounds play at once, on the system stream.
        soundPool = new SoundPool(2, AudioManager.STREAM_SYSTEM, 0);
        tickInId = soundPool.load(context, R.raw.sound_in, 1);
        tickOutId = soundPool.load(context, R.raw.sound_out, 1);
    }

    public static synchronized SoundPlayer getInstance(Context context) {
        if (instance == null) {
            // Using the application context keeps the singleton from holding on to a short-lived
            // context such as an activity.
            instance = new SoundPlayer(context.getApplicationContext());
        }
        return instance;
    }

    public void playTickIn() {
        // Full volume on both channels, priority 1, no loop, normal rate.
        soundPool.play(tickInId, 1f, 1f, 1, 0, 1f);
    }

    public void playTickOut() {
        soundPool.play(tickOutId, 1f, 1f, 1, 0, 1f);
    }
}
