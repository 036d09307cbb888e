/*
 * Wraps a WebRTC PeerConnection.Observer so that every callback is first logged at debug level
 * under one tag and then forwarded unchanged to the delegate. Each call is handled synchronously,
 * in the order and on the thread it arrives. Array arguments are logged with Arrays.toString, so
 * their elements appear in the log rather than an array identity. The wrapper keeps no state
 * beyond the delegate reference and does no filtering.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.log.TPLog;

import java.util.Arrays;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.RtpReceiver;

public class ObserverWrapper implements PeerConnection.Observer {
    /**
     * The observer that actually reacts to connection events; it receives every callback right
     * after it is logged.
     */
    private final PeerConnection.Observer delegate;

    public ObserverWrapper(PeerConnection.Observer delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSignalingChange(PeerConnection.SignalingState signalingState) {
        TPLog.debug("PeerConnectionObserver", "[onSignalingChange] %s", signalingState);
        // Logging comes before delegation, so the entry is written even if the delegate throws.
        delegate.onSignalingChange(signalingState);
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
        TPLog.debug("PeerConnectionObserver", "[onIceConnectionChange] %s", iceConnectionState);
        delegate.onIceConnectionChange(iceConnectionState);
    }

    @Override
    public void onIceConnectionReceivingChange(boolean b) {
        TPLog.debug("PeerConnectionObserver", "[onIceConnectionReceivingChange] %s", b);
        delegate.onIceConnectionReceivingChange(b);
    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
        TPLog.debug("PeerConnectionObserver", "[onIceGatheringChange] %s", iceGatheringState);
        delegate.onIceGatheringChange(iceGatheringState);
    }

    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {
        TPLog.debug("PeerConnectionObserver", "[onIceCandidate] %s", iceCandidate);
        delegate.onIceCandidate(iceCandidate);
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
        // Arrays.toString prints each candidate. A null array logs as "null" and is still passed
        // on to the delegate.
        TPLog.debug("PeerConnectionObserver", "[onIceCandidatesRemoved] %s", Arrays.toString(iceCandidates));
        delegate.onIceCandidatesRemoved(iceCandidates);
    }

    @Override
    public void onAddStream(MediaStream mediaStream) {
        TPLog.debug("PeerConnectionObserver", "[onAddStream] %s", mediaStream);
        delegate.onAddStream(mediaStream);
    }

    @Override
    public void onRemoveStream(MediaStream mediaStream) {
        TPLog.debug("PeerConnectionObserver", "[onRemoveStream] %s", mediaStream);
        delegate.onRemoveStream(mediaStream);
    }

    @Override
    public void onDataChannel(DataChannel dataChannel) {
        TPLog.debug("PeerConnectionObserver", "[onDataChannel] %s", dataChannel);
        delegate.onDataChannel(dataChannel);
    }

    @Override
    public void onRenegotiationNeeded() {
        TPLog.debug("PeerConnectionObserver", "[onRenegotiationNeeded]");
        delegate.onRenegotiationNeeded();
    }

    @Override
    public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
        TPLog.debug("PeerConnectionObserver", "[onAddTrack] %s, %s", rtpReceiver, Arrays.toString(mediaStreams));
        // The receiver is logged as it is, while the stream array goes through Arrays.toString for
        // the same reason as in onIceCandidatesRemoved.
        delegate.onAddTrack(rtpReceiver, mediaStreams);
    }
}
