/*
 * Timer callback that calls the engine's onPickUpTimeout with the stored call id, the stored offer
 * and the Long the timer emits, in that order. The emitted Long is passed through untouched; this
 * class makes no comparison with the stored Integer id.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.sdk.call.model.CallOffer;

import rx.functions.Action1;

final class PickUpTimeoutAction implements Action1<Long> {

    private final CallEngineImpl engine;
    private final Integer callId;
    private final CallOffer offer;

    private PickUpTimeoutAction(CallEngineImpl engine, Integer callId, CallOffer offer) {
        this.engine = engine;
        this.callId = callId;
        this.offer = offer;
    }

    public static Action1<Long> create(CallEngineImpl engine, Integer callId, CallOffer offer) {
        return new PickUpTimeoutAction(engine, callId, offer);
    }

    @Override
    public void call(Long timeoutCallId) {
        engine.onPickUpTimeout(callId, offer, timeoutCallId);
    }

}
