// Stand-in for the WebRTC library (org.webrtc.voiceengine), which no registry serves: a device/media engine, not rebuilt.
package org.webrtc.voiceengine;

/** Chooses the voice engine's own audio effects over the device's built-in ones. */
public class WebRtcAudioUtils {

    private static volatile boolean useWebRtcBasedAcousticEchoCanceler;
    private static volatile boolean useWebRtcBasedAutomaticGainControl;
    private static volatile boolean useWebRtcBasedNoiseSuppressor;

    public static synchronized void setWebRtcBasedAcousticEchoCanceler(boolean enable) {
        useWebRtcBasedAcousticEchoCanceler = enable;
    }

    public static synchronized void setWebRtcBasedAutomaticGainControl(boolean enable) {
        useWebRtcBasedAutomaticGainControl = enable;
    }

    public static synchronized void setWebRtcBasedNoiseSuppressor(boolean enable) {
        useWebRtcBasedNoiseSuppressor = enable;
    }
}
