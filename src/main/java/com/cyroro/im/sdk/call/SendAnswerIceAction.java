/*
 * Passes each local IceCandidate, with the peer and StateRinging captured at creation, to
 * CallEngineImpl.sendAnswerIce.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.sdk.call.model.state.impl.StateRinging;

import org.webrtc.IceCandidate;

import rx.functions.Action1;

final class SendAnswerIceAction implements Action1<IceCandidate> {
    private final CallEngineImpl impl;
    private final Peer peer;
    private final StateRinging ringing;

    private SendAnswerIceAction(CallEngineImpl impl, Peer peer, StateRinging ringing) {
        this.impl = impl;
        this.peer = peer;
        this.ringing = ringing;
    }

    public static Action1<IceCandidate> create(CallEngineImpl impl, Peer peer, StateRinging ringing) {
        return new SendAnswerIceAction(impl, peer, ringing);
    }

    @Override
    public void call(IceCandidate iceCandidate) {
        // Every candidate from the stream is paired with the same StateRinging instance, the one
        // fixed when this action was built.
        impl.sendAnswerIce(peer, ringing, iceCandidate);
    }
}
