/*
 * Exercises AudioRecordUtils and the Native methods end to end under Robolectric. A short
 * recording is made to a file URI, its duration is read back and bounded, and decoding to WAV at
 * 16 kHz must succeed with a size that matches that duration. Invalid input must give a
 * non-positive duration, a negative decode result and no output file.
 */
package valnevel.opusrecord;

import android.app.Application;
import android.net.Uri;

import com.cyroro.im.sdk.util.AudioRecordUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A voice message as the app makes and plays it: AudioRecordUtils records an Ogg Opus file
 * through the native library (the microphone is its silent stand-in), its length is read back,
 * and it decodes to the 16 kHz WAV the player uses. Files that are not Ogg Opus are refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeTest {

    @Test
    public void recordedMessageHasItsLengthAndDecodesToWav() throws Exception {
        // Returns the file URI the recording is written to; its path is used below.
        Uri uri = AudioRecordUtils.startRecording(RuntimeEnvironment.getApplication());
        assertNotNull(uri);
        // Records about 600 ms of audio. The 400 to 1500 ms window below leaves room for start and
        // stop delays.
        Thread.sleep(600);
        AudioRecordUtils.stopRecording(uri);

        File opus = new File(uri.getPath());
        long millis = Native.durationMillis(opus.getPath());
        assertTrue("duration " + millis, millis >= 400 && millis <= 1500);

        File wav = new File(opus.getPath() + ".wav");
        // 0 means success. For the size check that follows, 16 000 samples/s at 2 bytes each is 32
        // bytes per ms. So 600 ms gives 44 + 19 200 = 19 244 bytes, and the size may differ by up
        // to 32 bytes (one millisecond).
        assertEquals(0, Native.decode(opus.getPath(), wav.getPath(), 16_000));
        // 44-byte header, then 16-bit mono samples at 16 kHz for exactly the recorded length
        assertEquals(44 + millis * 32, wav.length(), 32);
    }

    @Test
    public void filesThatAreNotOggOpusAreRefused() throws IOException {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File text = new File(dir, "not-audio.opus");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("plain text, no Ogg pages".getBytes("UTF-8"));
        }
        File wav = new File(dir, "not-audio.wav");

        // A readable file without Ogg pages and a file that does not exist both give a duration of
        // 0 or less.
        assertTrue(Native.durationMillis(text.getPath()) <= 0);
        assertTrue(Native.durationMillis(new File(dir, "missing.opus").getPath()) <= 0);
        assertTrue(Native.decode(text.getPath(), wav.getPath(), 16_000) < 0);
        // A failed decode must not leave a partial WAV file behind.
        assertFalse(wav.exists());
    }
}
