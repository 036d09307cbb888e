// Stand-in for the WebRTC library (org.webrtc.voiceengine), which no registry serves: a device/media engine, not rebuilt.
package org.webrtc.voiceengine;

/** Audio device settings of the voice engine. */
public class WebRtcAudioManager {

    private static volatile boolean blacklistDeviceForOpenSLESUsage;

    public static synchronized void setBlacklistDeviceForOpenSLESUsage(boolean enable) {
        blacklistDeviceForOpenSLESUsage = enable;
    }
}
