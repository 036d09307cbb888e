// Stand-in for the WebRTC library (org.webrtc.voiceengine), which no registry serves: a device/media engine, not rebuilt.
package org.webrtc.voiceengine;

/** Audio playout of the voice engine; reports its errors to one callback. */
public class WebRtcAudioTrack {

    public enum AudioTrackStartErrorCode {
        AUDIO_TRACK_START_EXCEPTION,
        AUDIO_TRACK_START_STATE_MISMATCH,
    }

    public interface ErrorCallback {
        void onWebRtcAudioTrackInitError(String errorMessage);

        void onWebRtcAudioTrackStartError(AudioTrackStartErrorCode errorCode, String errorMessage);

        void onWebRtcAudioTrackError(String errorMessage);
    }

    private static ErrorCallback errorCallback;

    /**
     * Only stored; no error ever reaches it here, unlike WebRTC.
     */
    public static synchronized void setErrorCallback(ErrorCallback callback) {
        errorCallback = callback;
    }
}
