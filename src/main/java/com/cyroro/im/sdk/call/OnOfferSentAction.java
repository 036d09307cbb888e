/*
 * Passes each emitted CallInfo, with the peer captured at creation, to CallEngineImpl.onOfferSent.
 * It returns nothing, so as a doOnNext or subscriber callback it leaves the chain's value
 * untouched.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.sdk.call.model.CallInfo;

import rx.functions.Action1;

final class OnOfferSentAction implements Action1<CallInfo> {
    private final CallEngineImpl impl;
    private final Peer peer;

    private OnOfferSentAction(CallEngineImpl impl, Peer peer) {
        this.impl = impl;
        this.peer = peer;
    }

    public static Action1<CallInfo> create(CallEngineImpl impl, Peer peer) {
        return new OnOfferSentAction(impl, peer);
    }

    @Override
    public void call(CallInfo callInfo) {
        impl.onOfferSent(peer, callInfo);
    }
}
