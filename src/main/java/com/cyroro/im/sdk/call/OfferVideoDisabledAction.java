/*
 * Receives each local session description and passes it, with the disabled flag fixed at creation,
 * to the engine's setOfferVideoDisabled. As an Action1 it returns nothing and does not alter the
 * description it is given.
 */
package com.cyroro.im.sdk.call;

import org.webrtc.SessionDescription;

import rx.functions.Action1;

final class OfferVideoDisabledAction implements Action1<SessionDescription> {

    private final CallEngineImpl engine;
    private final boolean disabled;

    private OfferVideoDisabledAction(CallEngineImpl engine, boolean disabled) {
        this.engine = engine;
        this.disabled = disabled;
    }

    public static Action1<SessionDescription> create(CallEngineImpl engine, boolean disabled) {
        return new OfferVideoDisabledAction(engine, disabled);
    }

    @Override
    public void call(SessionDescription localSdp) {
        engine.setOfferVideoDisabled(disabled, localSdp);
    }

}
