/*
 * Sets up one WebRTC peer connection for a call and drives its SDP offer/answer exchange, local
 * media toggling, ICE candidates, stats and teardown. The constructor fills a shared WebRtcParams
 * and hands it to a factory, which builds the capturer, renderers, peer connection factory, peer
 * connection and local media in dependency order. Every local and remote description passes
 * through SdpEditor before it is installed, and callers hear of success only after installation
 * completes. An inner observer forwards peer-connection events to the caller's observer and
 * records the remote video track so it can be rendered and toggled. release disposes everything,
 * finishing with the factory.
 */
package com.cyroro.im.sdk.call;

import android.content.Context;

import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.call.factory.MediaConstraintsFactory;
import com.cyroro.im.sdk.call.factory.WebRtcFactory;
import com.cyroro.im.sdk.call.factory.WebRtcFactoryImpl;
import com.cyroro.im.sdk.call.parameters.WebRtcParams;

import java.util.List;

import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RTCStatsCollectorCallback;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.VideoRenderer;
import org.webrtc.VideoTrack;

public class WebRtcManagerImpl implements WebRtcManager {

    private static final String TAG = "Calls-WebRtcManager";

    private final PeerConnectionFactory peerConnectionFactory;
    private final PeerConnection peerConnection;
    private final WebRtcMedia media;
    private final RenderProvider renderProvider;
    private final SdpEditor sdpEditor;
    private final WebRtcVideoCapturer videoCapturer;
    /**
     * One params instance is shared by the factory, the SdpEditor and the offer constraints, so
     * every later change to it is seen by all three.
     */
    private final WebRtcParams params = WebRtcParams.create();

    /**
     * Set and cleared only by WebRtcObserver; null until a remote stream with exactly one video
     * track arrives.
     */
    private VideoTrack remoteVideoTrack;

    public WebRtcManagerImpl(Context context,
                             CallPrefs callPrefs,
                             List<PeerConnection.IceServer> iceServers,
                             PeerConnection.Observer observer) {

        // These must be filled before the factory is built, because the factory is given this same
        // params object.
        params.iceServers = iceServers;
        params.codecName = Util.codecName(callPrefs);

        WebRtcFactory factory = new WebRtcFactoryImpl(context, callPrefs, params);

        // A null capturer means no camera was found, and the call falls back to audio only.
        videoCapturer = factory.createVideoCapturer();
        if (videoCapturer == null) {
            TPLog.warn("No camera on device. Switch to audio only call.");
            params.videoEnabled = false;
        }
        // Runs after videoEnabled has its final value, so anything update() derives reflects the
        // audio-only fallback.
        params.update();

        renderProvider = factory.createRenderProvider();
        // The peer connection factory is built on the render provider's EGL context, so the render
        // provider must exist first.
        peerConnectionFactory = factory.createPeerConnectionFactory(renderProvider.getEglContext());
        // The caller's observer is wrapped so remote streams can be captured here before the
        // events are forwarded.
        peerConnection = factory.createPeerConnection(peerConnectionFactory, new WebRtcObserver(observer));
        media = factory.createMedia(peerConnectionFactory, videoCapturer, renderProvider.getLocalRenderer());
        sdpEditor = new SdpEditor(params);

        // Local audio and video are attached before any offer or answer is made, so the generated
        // SDP includes them.
        peerConnection.addStream(media.getStream());

    }

    public void startVideoCapture() {
        // Uses the width, height and frame rate held in params.
        videoCapturer.startCapture(params.videoWidth, params.videoHeight, params.videoFps);
    }

    public void stopVideoCapture() {
        // No capturer exists on devices without a camera
        if (videoCapturer != null) {
            videoCapturer.stopCapture();
        }
    }

    @Override
    public void switchCamera() {
        // Switching needs a camera capturer and video turned on; each other case only logs.
        if (videoCapturer != null && videoCapturer.isCamera()) {
            if (!params.videoEnabled) {
                TPLog.error("Calls-WebRtcManager", "Failed to switch camera. Video: %s", params.videoEnabled);
            } else {
                TPLog.verbose("Calls-WebRtcManager", "Switch camera");
                // Passes no completion handler, so the outcome of the switch is not reported.
                videoCapturer.getCameraCapturer().switchCamera(null);
            }
        } else {
            TPLog.verbose("Calls-WebRtcManager", "Will not switch camera, video caputurer is not a camera");
        }
    }

    @Override
    public VideoRenderer.Callbacks getRenderer() {
        return renderProvider.getLocalRenderer();
    }

    @Override
    public List<VideoRenderer.Callbacks> getRemoteRenderers() {
        return renderProvider.getRemoteRenderers();
    }

    @Override
    public void createOffer(final Callback callback) {
        if (peerConnection != null) {
            TPLog.verbose(TAG, "PeerConnection instance OFFER");
            peerConnection.createOffer(new SdpObserver() {

                // Holds the edited offer between onCreateSuccess and onSetSuccess, so the callback
                // gets exactly what was installed.
                SessionDescription localDescription;

                @Override
                public void onCreateSuccess(SessionDescription sessionDescription) {
                    localDescription = sdpEditor.prepareLocalDescription(sessionDescription);
                    TPLog.warn(TAG, "[createOffer] local_sdp created: %s", localDescription.description);
                    // The same observer is passed back in, so installation success or failure
                    // lands in this object's onSetSuccess or onSetFailure.
                    peerConnection.setLocalDescription(this, localDescription);
                }

                @Override
                public void onSetSuccess() {
                    TPLog.debug(TAG, "[createOffer] local_sdp installed: %s", localDescription.description);
                    // The callback is optional; with null the result is only logged.
                    if (callback != null)
                        callback.onSuccess(localDescription);
                }

                @Override
                public void onCreateFailure(String s) {
                    TPLog.error(TAG, "[createOffer] local_sdp creation failed: %s", s);
                    if (callback != null)
                        callback.onFailure(s);
                }

                @Override
                public void onSetFailure(String s) {
                    TPLog.error(TAG, "[createOffer] local_sdp installation failed: %s", s);
                    if (callback != null)
                        callback.onFailure(s);
                }
            }, MediaConstraintsFactory.createOfferConstraints(params));
        }
    }

    @Override
    public void setRemoteDescription(SessionDescription remoteSessionDescription, final Callback callback) {
        if (peerConnection != null) {
            // The edited description, not the original, is both installed and reported to the
            // callback.
            final SessionDescription remoteDescription
                    = sdpEditor.prepareRemoteDescription(remoteSessionDescription);

            peerConnection.setRemoteDescription(new SimpleSdpObserver() {
                @Override
                public void onSetSuccess() {
                    TPLog.warn(TAG, "[setRemoteSdp] remote_sdp installed: %s", remoteDescription.description);
                    if (callback != null)
                        callback.onSuccess(remoteDescription);
                }

                @Override
                public void onSetFailure(String s) {
                    TPLog.error(TAG, "[setRemoteSdp] remote_sdp installation failed: %s", s);
                    if (callback != null)
                        callback.onFailure(s);
                }
            }, remoteDescription);
        }
    }

    @Override
    public void createAnswer(SessionDescription remoteSessionDescription, final Callback callback) {
        if (peerConnection != null) {
            TPLog.verbose("PeerConnection instance ANSWER");
            final SessionDescription remoteDescription
                    = sdpEditor.prepareRemoteDescription(remoteSessionDescription);

            peerConnection.setRemoteDescription(new SimpleSdpObserver() {
                @Override
                public void onSetSuccess() {
                    TPLog.verbose(TAG, "[createAnswer] remote_sdp installed");
                    // Calls the private two-argument overload, which makes and installs the local
                    // answer.
                    createAnswer(peerConnection, callback);
                }

                @Override
                public void onSetFailure(String s) {
                    TPLog.verbose(TAG, "[createAnswer] remote_sdp installation failed: %s", s);
                    if (callback != null)
                        callback.onFailure(s);
                }
            }, remoteDescription);
        }
    }

    private void createAnswer(final PeerConnection peerConnection, final Callback callback) {
        // Same create-then-install chain as createOffer: the observer edits the answer, installs
        // it through itself and reports on onSetSuccess.
        peerConnection.createAnswer(new SdpObserver() {

            SessionDescription localDescription;

            @Override
            public void onCreateSuccess(SessionDescription sessionDescription) {
                localDescription = sdpEditor.prepareLocalDescription(sessionDescription);
                // Installation is started before the log line, but onSetSuccess still reads
                // localDescription, which is already set at this point.
                peerConnection.setLocalDescription(this, localDescription);
                TPLog.warn(TAG, "[createAnswer] local_sdp created: %s", localDescription.description);
            }

            @Override
            public void onSetSuccess() {
                TPLog.debug(TAG, "[createAnswer] local_sdp installed: %s", localDescription);
                if (callback != null)
                    callback.onSuccess(localDescription);
            }

            @Override
            public void onCreateFailure(String s) {
                TPLog.error(TAG, "[createAnswer] local_sdp creation failed: %s", s);
                if (callback != null)
                    callback.onFailure(s);
            }

            @Override
            public void onSetFailure(String s) {
                TPLog.error(TAG, "[createAnswer] local_sdp installation failed: %s", s);
                if (callback != null)
                    callback.onFailure(s);
            }
        }, MediaConstraintsFactory.createOfferConstraints(params));
    }

    @Override
    public void getStats(RTCStatsCollectorCallback callback) {
        TPLog.verbose("[getStats] %s", callback);
        if (peerConnection != null) {
            peerConnection.getStats(callback);
        }
    }

    @Override
    public void addIceCandidate(IceCandidate iceCandidate) {
        if (peerConnection != null) {
            peerConnection.addIceCandidate(iceCandidate);
        }
    }

    @Override
    public void setVideoEnabled(boolean enabled) {
        // Does nothing on devices without a camera, where videoCapturer is null.
        if (media != null && videoCapturer != null) {
            TPLog.verbose(TAG, "[setLocalVideoEnabled] enabled: %s", enabled);

            // When enabling, capture starts before the track is turned on; when disabling, the
            // track is turned off before capture stops, so the track is never on while its
            // capturer is stopped.
            if (enabled) {
                startVideoCapture();
                media.setVideoEnabled(enabled);
            } else {
                media.setVideoEnabled(enabled);
                stopVideoCapture();
            }
        }
    }

    /**
     * Does not disable remote video, only stops it's processing.
     * For remote video stream disabling callee should disable it's video by calling setVideoEnabled()
     */
    @Override
    public void setRemoteVideoEnabled(boolean enabled) {
        // Has no effect before a remote video track has been recorded or after its stream has been
        // removed.
        if (remoteVideoTrack != null) {
            TPLog.verbose(TAG, "[setRemoteVideoEnabled] enabled: %s", enabled);
            remoteVideoTrack.setEnabled(enabled);
        }
    }

    @Override
    public void setAudioEnabled(boolean enabled) {
        if (media != null) {
            TPLog.verbose(TAG, "[setAudioEnabled] enabled: %s", enabled);
            media.setAudioEnabled(enabled);
        }
    }

    @Override
    public void release() {
        // The peer connection is disposed first, then capture is stopped, media sources and the
        // capturer are released, and the factory that created them all is disposed last.
        TPLog.verbose(TAG, "[close]");

        if (peerConnection != null) {
            peerConnection.dispose();
        }
        stopVideoCapture();
        if (media != null) {
            media.dispose();
        }

        if (videoCapturer != null) {
            videoCapturer.dispose();
        }

        renderProvider.release();
        peerConnectionFactory.dispose();
    }

    /**
     * Forwards each event to the caller's observer through ObserverWrapper, and also keeps the
     * remote video track in step with remote streams.
     */
    private class WebRtcObserver extends ObserverWrapper {
        WebRtcObserver(PeerConnection.Observer delegate) {
            super(delegate);
        }

        @Override
        public void onAddStream(MediaStream stream) {
            super.onAddStream(stream);
            // Only a stream with exactly one video track is recorded and rendered; streams with
            // none or with several are forwarded but not rendered here.
            if (stream.videoTracks.size() == 1) {
                remoteVideoTrack = stream.videoTracks.get(0);
                // Each remote renderer gets its own VideoRenderer wrapper on the same track.
                for (VideoRenderer.Callbacks callback : renderProvider.getRemoteRenderers()) {
                    remoteVideoTrack.addRenderer(new VideoRenderer(callback));
                }
            }
        }

        @Override
        public void onRemoveStream(MediaStream stream) {
            super.onRemoveStream(stream);
            // Cleared on any stream removal, without checking which stream was removed.
            remoteVideoTrack = null;
        }
    }
}
