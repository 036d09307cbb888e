/*
 * Declares the per-call WebRTC operations: creating offers and answers, applying remote
 * descriptions and ICE candidates, collecting stats, toggling local and remote media, switching
 * camera and exposing renderers. Asynchronous SDP work reports back through Callback, and Util
 * maps the preferred video codec to its SDP name.
 */
package com.cyroro.im.sdk.call;

import java.util.List;

import org.webrtc.IceCandidate;
import org.webrtc.RTCStatsCollectorCallback;
import org.webrtc.SessionDescription;
import org.webrtc.VideoRenderer;

public interface WebRtcManager {

    void createOffer(Callback callback);

    void addIceCandidate(IceCandidate iceCandidate);

    void getStats(RTCStatsCollectorCallback callback);

    void setRemoteDescription(SessionDescription remoteDescription, Callback callback);

    void setVideoEnabled(boolean enabled);

    void createAnswer(SessionDescription offer, Callback callback);

    List<VideoRenderer.Callbacks> getRemoteRenderers();

    VideoRenderer.Callbacks getRenderer();

    void setRemoteVideoEnabled(boolean enabled);

    void switchCamera();

    void setAudioEnabled(boolean enabled);

    void release();

    class Util {
        /**
         * Maps the preferred codec enum to its rtpmap codec name; any other value falls back to
         * VP8.
         */
        static String codecName(CallPrefs prefs) {
            String codecName;
            switch (prefs.getVideoCodec()) {
                case VP8:
                    codecName = "VP8";
                    break;
                case VP9:
                    codecName = "VP9";
                    break;
                case H264:
                    codecName = "H264";
                    break;
                default:
                    codecName = "VP8";
            }
            return codecName;
        }
    }

    /**
     * onSuccess delivers the resulting description, and onFailure carries an error text instead.
     */
    interface Callback {

        void onSuccess(SessionDescription sessionDescription);

        void onFailure(String errorText);
    }
}
