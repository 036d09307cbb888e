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
     * Mutes the microphone.
     * @param mute if microphone should be muted.
     */
    void setMuted(boolean mute);

    /**
     * Turns on/off usage of speakers.
     * @param enabled is speakers should be used.
     */
    void setSpeakerEnabled(boolean enabled);

    /**
     * Turns on/off usage of camera.
     * @param enabled is camera should be used.
     */
    void setCameraEnabled(boolean enabled);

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
     * Accept call.
     */
    void acceptCall();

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
