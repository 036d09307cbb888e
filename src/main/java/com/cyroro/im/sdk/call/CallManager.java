package com.cyroro.im.sdk.call;

import com.cyroro.im.sdk.call.model.ConnectionState;
import com.cyroro.im.sdk.call.model.VideoRenderers;
import com.cyroro.im.sdk.call.stats.CallStats;

import org.webrtc.IceCandidate;

import rx.Observable;

/**
 * Allows starting, terminating and managing ongoing calls.
 */
public interface CallManager {

    /**
     * Assigns audio/video preferences.
     * @param prefs call preferences
     */
    void setPrefs(CallPrefs prefs);

    /**
     * Turns off/on processing of the remote video.
     * @param disabled if remote video should be disabled.
     */
    void setRemoteVideoDisabled(boolean disabled);

    /**
     * Turns off/on the local video.
     * @param muted if local video should be turned off.
     */
    void setVideoMuted(boolean muted);

    /**
     * Mutes/unmutes the microphone.
     * @param disabled if the local audio should be muted.
     */
    void setAudioDisabled(boolean disabled);

    /**
     * Observes call statistics.
     * @see CallStats
     * @return observable of statistics
     */
    Observable<CallStats> observeStats();

    /**
     * Adds a listener for renderer and call-end events.
     * @param listener listener to add
     */
    void addListener(Listener listener);

    /**
     * Observable for ICE candidates.
     * Emits a candidate each time it's discovered.
     * @return observable of candidates
     */
    Observable<IceCandidate> observeIceCandidates();

    /**
     * Observes status of call connection.
     * @return observable of states
     */
    Observable<ConnectionState> observeConnectionState();

    /**
     * Terminates the call.
     */
    void hangUp();

    /**
     * Switches the camera.
     */
    void switchCamera();

    /**
     * Adds an ICE candidate to the call. Candidates the device discovers itself are reported
     * through observeIceCandidates.
     */
    void addIceCandidate(IceCandidate candidate);

    /*--------- LISTENER ---------*/

    interface Listener {
        /**
         * Delivers the renderers used for the call's video once they are ready.
         */
        void onRenderersReady(VideoRenderers renderers);
        /**
         * Signals that the call has ended.
         */
        void onCallEnded();
    }
}
