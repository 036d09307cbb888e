// Stand-in for the WebRTC library (org.webrtc), which no registry serves: a device/media engine, not rebuilt.
package org.webrtc;

/** Lists the device's cameras and opens capturers on them. */
public interface CameraEnumerator {

    /**
     * The library's interface also declares isBackFacing and getSupportedFormats.
     */
    String[] getDeviceNames();

    boolean isFrontFacing(String deviceName);

    CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler);
}
