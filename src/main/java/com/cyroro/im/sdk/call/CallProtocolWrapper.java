/*
 * Wraps another CallProtocol and passes almost every signalling call straight to it unchanged. The
 * one exception is fetchTurnConfigs, which first reads cached TURN server entries from the
 * interactor and turns them into TurnConfigs. If at least one cached entry exists, those are
 * returned. If none exist, the wrapper falls back to the delegate's own fetch. An error from the
 * cache is logged and then still reaches the subscriber; it does not trigger the fallback.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.None;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.settings.TurnInfo;
import com.cyroro.im.sdk.call.model.DropReason;
import com.cyroro.im.sdk.call.model.TurnConfig;
import com.cyroro.im.sdk.call.model.TurnConfigs;
import com.cyroro.im.sdk.interactor.TurnInteractor;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class CallProtocolWrapper implements CallProtocol {
    private final CallProtocol delegate;
    private final TurnInteractor turnInteractor;

    public CallProtocolWrapper(CallProtocol delegate, TurnInteractor turnInteractor) {
        this.delegate = delegate;
        this.turnInteractor = turnInteractor;
    }

    @Override
    public void dropCall(Peer peer, Integer callId, DropReason reason) {
        delegate.dropCall(peer, callId, reason);
    }

    /**
     * Emits one TurnConfigs for each list the cache emits. doOnError only logs, so a cache failure
     * ends the stream with that error.
     */
    private Observable<TurnConfigs> loadCustomTurnConfigs() {
        return turnInteractor.getCachedTurnInfos()
                .doOnError(CallProtocolWrapper::logTurnConfigError)
                .flatMap(CallProtocolWrapper::toTurnConfigs);
    }

    @Override
    public Observable<None> acceptCallWithVideo(Peer peer, Integer callId, Boolean videoEnabled) {
        return delegate.acceptCallWithVideo(peer, callId, videoEnabled);
    }

    @Override
    public Observable<TurnConfigs> fetchTurnConfigs(Peer peer) {
        // The cached configs are checked first. For example, two cached entries are returned as
        // they are, while zero entries defer to delegate.fetchTurnConfigs for this peer.
        return loadCustomTurnConfigs().flatMap(turnConfigs -> resolveTurnConfigs(peer, turnConfigs));
    }

    @Override
    public void sendIceCandidate(Peer peer, Integer callId, String iceCandidateJson) {
        delegate.sendIceCandidate(peer, callId, iceCandidateJson);
    }

    @Override
    public void setVideoEnabled(Peer peer, Integer callId, Boolean videoEnabled) {
        delegate.setVideoEnabled(peer, callId, videoEnabled);
    }

    @Override
    public Observable<None> acceptCall(Peer peer, Integer callId) {
        return delegate.acceptCall(peer, callId);
    }

    @Override
    public Observable<None> sendOffer(Peer userPeer, Integer callId, boolean video, String sdpJson) {
        return delegate.sendOffer(userPeer, callId, video, sdpJson);
    }

    @Override
    public Observable<Integer> requestCall(Peer userPeer, boolean video, String clientId, TurnConfigs turnConfigs) {
        return delegate.requestCall(userPeer, video, clientId, turnConfigs);
    }

    private static void logTurnConfigError(Throwable e) {
        TPLog.fail("Calls-Protocol", "[getEnabledCustomTurnConfigs] failed: %s", e);
    }

    /**
     * Copies the url, username and credential of each entry, in order, into a TurnConfig and logs
     * each one. The list is wrapped with the flag set to true. An empty input still yields a
     * TurnConfigs, just with an empty list.
     */
    private static Observable toTurnConfigs(List<TurnInfo> turnInfos) {
        final List<TurnConfig> turnConfigs = new ArrayList<>();
        for (final TurnInfo turnInfo : turnInfos) {
            final TurnConfig turnConfig = new TurnConfig(turnInfo.getUrl(), turnInfo.getUsername(), turnInfo.getCredential());
            turnConfigs.add(turnConfig);
            TPLog.debug("Calls-Protocol", "[getEnabledCustomTurnConfigs] Add custom turn: %s", turnConfig.toString());
        }
        return Observable.just(new TurnConfigs(true, turnConfigs));
    }

    // Custom TURN servers take precedence; otherwise the delegate supplies them.
    private Observable resolveTurnConfigs(Peer userPeer, TurnConfigs customTurnConfigs) {
        // The fallback depends only on the list being empty, not on the boolean flag set in
        // toTurnConfigs.
        if (customTurnConfigs.getTurnConfigs().isEmpty()) {
            return delegate.fetchTurnConfigs(userPeer);
        }
        return Observable.just(customTurnConfigs);
    }
}
