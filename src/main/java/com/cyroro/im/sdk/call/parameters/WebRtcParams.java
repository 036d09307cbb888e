package com.cyroro.im.sdk.call.parameters;

import java.util.List;

import org.webrtc.PeerConnection;

/**
 * Media settings of one call. create() gives the defaults; the owner sets the ICE servers, the
 * codec and the video flag, then calls update() to derive the values that follow from them.
 */
public class WebRtcParams {

    public List<PeerConnection.IceServer> iceServers;

    /** SDP name of the preferred video codec, set from the call prefs. */
    public String codecName = "VP8";
    /** False when the device has no camera. */
    public boolean videoEnabled = true;

    /** Derived by update(). */
    public boolean videoCallEnabled;
    public String videoCodec;

    public String audioCodec = "OPUS";
    public int audioStartBitrate = 32;
    public int videoWidth = 640;
    public int videoHeight = 480;
    public int videoFps = 30;
    public boolean videoHwAcceleration = true;
    public boolean loopback;
    public boolean noAudioProcessing;
    public boolean enableLevelControl;
    public boolean useOpenSLES;
    public boolean disableBuiltInAEC;
    public boolean disableBuiltInAGC;
    public boolean disableBuiltInNS;

    public static WebRtcParams create() {
        WebRtcParams params = new WebRtcParams();
        params.update();
        return params;
    }

    /**
     * Video is negotiated only when the device can send it; the preferred codec is the one named
     * by codecName.
     */
    public void update() {
        videoCallEnabled = videoEnabled;
        videoCodec = codecName;
    }
}
