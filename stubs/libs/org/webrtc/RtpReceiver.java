// Stand-in for the WebRTC library (org.webrtc), which no registry serves: a device/media engine, not rebuilt.
package org.webrtc;

/** The receiving side of one remote track. */
public class RtpReceiver {

    /**
     * No track() accessor, unlike WebRTC's RtpReceiver.
     */
    final MediaStreamTrack track;

    RtpReceiver(MediaStreamTrack track) {
        this.track = track;
    }
}
