/*
 * Turns TurnConfigs, such as those emitted by CallProtocol.fetchTurnConfigs, into an observable of
 * CallInfo by delegating to CallEngineImpl.createOffer with the video flag and peer captured at
 * creation.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.sdk.call.model.TurnConfigs;

import com.cyroro.im.sdk.call.model.CallInfo;

import rx.Observable;
import rx.functions.Func1;

final class CreateOfferAction implements Func1<TurnConfigs, Observable<CallInfo>> {
    private final CallEngineImpl impl;
    private final boolean videoEnabled;
    private final Peer peer;

    private CreateOfferAction(CallEngineImpl impl, boolean videoEnabled, Peer peer) {
        this.impl = impl;
        this.videoEnabled = videoEnabled;
        this.peer = peer;
    }

    public static Func1<TurnConfigs, Observable<CallInfo>> create(CallEngineImpl impl, boolean videoEnabled, Peer peer) {
        return new CreateOfferAction(impl, videoEnabled, peer);
    }

    @Override
    public Observable<CallInfo> call(TurnConfigs turnConfigs) {
        // Each emitted TurnConfigs triggers a separate createOffer call; the flag and peer stay
        // the same for every emission.
        return impl.createOffer(videoEnabled, peer, turnConfigs);
    }
}
