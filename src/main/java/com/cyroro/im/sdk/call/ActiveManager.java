/*
 * Forwards call controls (ICE candidates, hang-up, video and audio toggles, camera switch, stats)
 * to a CallManager given through setCallManager. Until one is set, every control call is ignored
 * and stats end with an IllegalStateException.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.sdk.call.stats.CallStats;

import org.webrtc.IceCandidate;

import rx.Observable;

public class ActiveManager {
    private CallManager callManager;

    public void setCallManager(CallManager callManager){
        this.callManager = callManager;
    }

    public void addIceCandidate(IceCandidate iceCandidate) {
        if (callManager != null) {
            callManager.addIceCandidate(iceCandidate);
        }
    }

    public void close() {
        if (callManager != null) {
            callManager.hangUp();
        }
    }

    public void setRemoteVideoDisabled(boolean disabled) {
        if(callManager != null){
            callManager.setRemoteVideoDisabled(disabled);
        }
    }

    public void setVideoMuted(boolean muted) {
        if(callManager != null){
            callManager.setVideoMuted(muted);
        }
    }

    public void setAudioDisabled(boolean disabled) {
        if(callManager != null){
            callManager.setAudioDisabled(disabled);
        }
    }

    public void switchCamera() {
        if(callManager != null){
            callManager.switchCamera();
        }
    }

    public Observable<CallStats> getStats() {
        // defer runs statsOrError anew for each subscriber, so a CallManager set after getStats
        // was called is still used.
        return Observable.defer(this::statsOrError);
    }

    /**
     * The missing delegate is reported through an error observable rather than a thrown exception,
     * so it reaches subscribers via onError.
     */
    final Observable statsOrError() {
        return callManager != null
                ? callManager.observeStats()
                : Observable.error(new IllegalStateException("No delegate(CallManager) provided"));
    }
}
