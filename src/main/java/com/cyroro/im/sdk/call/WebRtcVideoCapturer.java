/*
 * Wraps a WebRTC VideoCapturer and uses a volatile flag so repeated start or stop calls are
 * no-ops, each real start being paired with at most one stop. The constructor rejects a null
 * capturer, and dispose stops capture before disposing the capturer. An interrupted stop is
 * logged, and the flag is still reset so a later start can proceed.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.log.TPLog;

import org.webrtc.CameraVideoCapturer;
import org.webrtc.VideoCapturer;

public class WebRtcVideoCapturer {

    private final VideoCapturer capturer;

    // true while capturing is stopped
    private volatile boolean started = true;

    public WebRtcVideoCapturer(VideoCapturer capturer) {
        if (capturer == null) {
            throw new RuntimeException("VideoCapturer cannot be null");
        }
        this.capturer = capturer;
    }

    public void startCapture(int width, int height, int framerate) {
        // Starts only from the stopped state; a second start without a stop is ignored.
        if (this.started) {
            TPLog.debug("Calls-WebRtcVideoCapturer", "Start video source.");
            capturer.startCapture(width, height, framerate);
            this.started = false;
        }
    }

    public void stopCapture() {
        if (!this.started) {

            TPLog.debug("Calls-WebRtcVideoCapturer", "Stop video source.");
            try {
                capturer.stopCapture();
            } catch (InterruptedException e) {
                TPLog.error("Calls-WebRtcVideoCapturer", "Error stop video source: %s", e);
            }
            // Reset even when stopCapture was interrupted, so capture can be started again.
            this.started = true;
        }
    }

    public boolean isCamera() {
        return capturer instanceof CameraVideoCapturer;
    }

    public VideoCapturer getCapturer() {
        return capturer;
    }

    /**
     * The cast holds only when isCamera() is true.
     */
    public CameraVideoCapturer getCameraCapturer() {
        return (CameraVideoCapturer) capturer;
    }

    public void dispose() {
        TPLog.debug("Calls-WebRtcVideoCapturer", "dispose video capturer.");
        stopCapture();
        capturer.dispose();
    }
}
