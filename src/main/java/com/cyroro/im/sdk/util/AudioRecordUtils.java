/*
 * Records through the native opusrecord library into a temporary .opus file: startRecording starts
 * the native recorder and an encoder thread writing to that file and returns its URI, and
 * stopEncoding stops the recorder and waits for the thread. The thread lives in one static field,
 * so only the latest recording is tracked and each start needs a matching stop.
 */
package com.cyroro.im.sdk.util;

import android.content.Context;
import android.net.Uri;

import valnevel.opusrecord.Native;

import java.io.File;

public class AudioRecordUtils {
    private static EncThread encThread = null;

    public static Uri startRecording(Context context) {
        Uri outUri;
        try {
            File file = TempFileUtil.createTempFile(context, "record_", ".opus");
            outUri = Uri.fromFile(file);
            int sampleRate = 16_000;
            Native.startRecorder(sampleRate);
            encThread = new EncThread(file.getAbsolutePath(), sampleRate);
            encThread.start();
        } catch (Exception | UnsatisfiedLinkError ex) {
            outUri = null;
        }
        return outUri;
    }

    public static void stopRecording(Uri uri) {
        stopEncoding(uri);
    }

    public static void stopEncoding(Uri uri) {
        if (encThread != null) {
            try {
                // The recorder is stopped before join, which then blocks until run, and so
                // Native.encode, returns.
                Native.stopRecorder();
                encThread.join();
            } catch (Throwable ex) {
                // no action required, just cleanup
            }
            // Cleared even if stopping threw, so a later start begins from a clean state.
            encThread = null;
        }
    }

    private static class EncThread extends Thread {
        private String path;
        private int sampleRate;

        public EncThread(String path, int sampleRate) {
            super();
            this.path = path;
            this.sampleRate = sampleRate;
        }

        @Override public void run() {
            Native.encode(path, sampleRate);
        }
    }
}
