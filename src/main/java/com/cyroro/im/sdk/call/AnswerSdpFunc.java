/*
 * Maps each local session description to the Observable returned by the engine's createAnswer,
 * which also receives the peer, ringing state and disabled flag captured by the factory. Nothing
 * is stored between calls, so one instance can be applied to every description a source emits, and
 * the resulting Observable becomes the result of each call.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.None;
import com.cyroro.im.sdk.call.model.state.impl.StateRinging;

import org.webrtc.SessionDescription;

import rx.Observable;
import rx.functions.Func1;

final class AnswerSdpFunc implements Func1<SessionDescription, Observable<None>> {

    private final CallEngineImpl engine;
    private final Peer peer;
    private final StateRinging ringingState;
    private final boolean disabled;

    private AnswerSdpFunc(CallEngineImpl engine, Peer peer,
                          StateRinging ringingState, boolean disabled) {
        this.engine = engine;
        this.peer = peer;
        this.ringingState = ringingState;
        this.disabled = disabled;
    }

    public static Func1<SessionDescription, Observable<None>> create(CallEngineImpl engine, Peer peer,
                                                               StateRinging ringingState, boolean disabled) {
        return new AnswerSdpFunc(engine, peer, ringingState, disabled);
    }

    @Override
    public Observable<None> call(SessionDescription localSdp) {
        return engine.createAnswer(peer, ringingState,
                disabled, localSdp);
    }

}
