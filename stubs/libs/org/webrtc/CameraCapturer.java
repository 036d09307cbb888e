// Stand-in for the WebRTC library (org.webrtc), which no registry serves: a device/media engine, not rebuilt.
package org.webrtc;

/**
 * Capturer over the cameras an enumerator lists: it tracks which camera is selected and whether
 * it captures (no frames are produced).
 */
class CameraCapturer implements CameraVideoCapturer {

    private final String[] deviceNames;
    private int current;
    private boolean capturing;
    private boolean disposed;

    CameraCapturer(String[] deviceNames, String deviceName) {
        this.deviceNames = deviceNames;
        this.current = java.util.Arrays.asList(deviceNames).indexOf(deviceName);
    }

    @Override
    public synchronized void startCapture(int width, int height, int framerate) {
        if (disposed) {
            throw new IllegalStateException("capturer is disposed");
        }
        capturing = true;
    }

    @Override
    public synchronized void stopCapture() throws InterruptedException {
        capturing = false;
    }

    @Override
    public synchronized void dispose() {
        capturing = false;
        disposed = true;
    }

    /** Moves to the next camera; with one camera or none there is nothing to switch to. */
    @Override
    public synchronized void switchCamera(CameraSwitchHandler switchHandler) {
        // switchHandler is never called here, while the library reports to it when a switch
        // succeeds or fails.
        if (deviceNames.length > 1) {
            current = (current + 1) % deviceNames.length;
        }
    }
}
