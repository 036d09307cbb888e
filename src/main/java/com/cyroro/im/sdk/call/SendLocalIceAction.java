/*
 * Passes each local IceCandidate, with the peer and CallAnswer captured at creation, to
 * CallEngineImpl.sendLocalIce; it mirrors SendAnswerIceAction but is keyed by a CallAnswer rather
 * than a StateRinging.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.sdk.call.model.CallAnswer;

import org.webrtc.IceCandidate;

import rx.functions.Action1;

final class SendLocalIceAction implements Action1<IceCandidate> {
    private final CallEngineImpl impl;
    private final Peer peer;
    private final CallAnswer answer;

    private SendLocalIceAction(CallEngineImpl impl, Peer peer, CallAnswer answer) {
        this.impl = impl;
        this.peer = peer;
        this.answer = answer;
    }

    public static Action1<IceCandidate> create(CallEngineImpl impl, Peer peer, CallAnswer answer) {
        return new SendLocalIceAction(impl, peer, answer);
    }

    @Override
    public void call(IceCandidate iceCandidate) {
        impl.sendLocalIce(peer, answer, iceCandidate);
    }
}
