/*
 * Maps a local SessionDescription to an observable of Integer by calling CallEngineImpl.sendOffer
 * with the peer, video flag and TURN configurations captured at creation. The Integer result has
 * the same type as the call id that CallProtocol.requestCall returns and that BuildCallInfoAction
 * takes next.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.sdk.call.model.TurnConfigs;

import org.webrtc.SessionDescription;

import rx.Observable;
import rx.functions.Func1;

final class SendOfferAction implements Func1<SessionDescription, Observable<Integer>> {
    private final CallEngineImpl impl;
    private final Peer peer;
    private final boolean videoEnabled;
    private final TurnConfigs configs;

    private SendOfferAction(CallEngineImpl impl, Peer peer, boolean videoEnabled, TurnConfigs configs) {
        this.impl = impl;
        this.peer = peer;
        this.videoEnabled = videoEnabled;
        this.configs = configs;
    }

    public static Func1<SessionDescription, Observable<Integer>> create(CallEngineImpl impl, Peer peer, boolean videoEnabled, TurnConfigs configs) {
        return new SendOfferAction(impl, peer, videoEnabled, configs);
    }

    @Override
    public Observable<Integer> call(SessionDescription sessionDescription) {
        // The flag passed here is videoEnabled, the opposite sense of the videoDisabled parameter
        // of CallProtocol.requestCall.
        return impl.sendOffer(peer, videoEnabled, configs, sessionDescription);
    }
}
