package com.cyroro.im.sdk.call;

import com.cyroro.im.model.None;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.sdk.call.model.DropReason;
import com.cyroro.im.sdk.call.model.TurnConfigs;

import rx.Observable;

/**
 * Signaling operations for a call. setVideoEnabled, dropCall and sendIceCandidate return void, so
 * callers get no completion or error from them. The other operations report through their
 * observables.
 */
public interface CallProtocol {
    /**
     * Fetches an ICE turn configuration.
     * @param peer a peer on call
     * @return an observable with TurnConfigs
     */
    Observable<TurnConfigs> fetchTurnConfigs(Peer peer);

    /**
     * Sends information about new call.
     * @param peer a peer on call
     * @param videoDisabled true for an audio-only call, false when video should be transmitted
     * @param sdpOffer an Offer SDP, to allow call negotiation
     * @param configs obtained turn configurations
     * @return an observable with assigned callId
     */
    Observable<Integer> requestCall(Peer peer, boolean videoDisabled, String sdpOffer, TurnConfigs configs);

    /**
     * Sends information that device can send/receive video or not.
     * @param peer a peer on call
     * @param callId current call identifier
     * @param enabled is video enabled or not
     */
    void setVideoEnabled(Peer peer, Integer callId, Boolean enabled);

    /**
     * Sends Answer SDP to peer to negotiate such session description.
     * @param peer a peer on call
     * @param callId current call identifier
     * @param callVideoDisabled true when video is off for current call
     * @param sdpAnswer an Answer SDP, to allow call negotiation
     * @return an observable with no value
     */
    Observable<None> sendOffer(Peer peer, Integer callId, boolean callVideoDisabled, String sdpAnswer);

    /**
     * Sends an ACCEPTED notification to peer.
     * @param peer a peer on call
     * @param callId current call identifier
     * @return an observable with no value
     */
    Observable<None> acceptCall(Peer peer, Integer callId);

    /**
     * Like acceptCall, but it also tells the peer whether video is off. videoDisabled is a boxed
     * Boolean, so the signature accepts null.
     */
    Observable<None> acceptCallWithVideo(Peer peer, Integer callId, Boolean videoDisabled);

    /**
     * Sends a drop notification to peer.
     * @param peer a peer on call
     * @param callId current call identifier
     * @param dropReason reason to drop, cancel or decline
     */
    void dropCall(Peer peer, Integer callId, DropReason dropReason);

    /**
     * Sends a discovered ICE candidate to peer.
     * @param peer a peer on call
     * @param callId current call identifier
     * @param candidate discovered candidate
     */
    void sendIceCandidate(Peer peer, Integer callId, String candidate);
}
