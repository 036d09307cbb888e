// Stand-in for the WebRTC library (org.webrtc), which no registry serves: a device/media engine, not rebuilt.
package org.webrtc;

/** A capturer backed by one of the device's cameras. */
public interface CameraVideoCapturer extends VideoCapturer {

    /** Camera events reported to the capturer's owner. */
    interface CameraEventsHandler {
    }

    /** Told when a camera switch is done. */
    interface CameraSwitchHandler {
    }

    /**
     * CameraSwitchHandler here has none of the library's onCameraSwitchDone and
     * onCameraSwitchError callbacks.
     */
    void switchCamera(CameraSwitchHandler switchHandler);
}
