/*
 * Error callback that passes any Throwable, together with the offer captured at creation, to the
 * engine's onRemoteTurnConfigsFailed. That handler is an instance method, which is why this class
 * holds the engine.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.sdk.call.model.CallOffer;

import rx.functions.Action1;

final class TurnConfigsFailedAction implements Action1<Throwable> {

    private final CallEngineImpl engine;
    private final CallOffer offer;

    private TurnConfigsFailedAction(CallEngineImpl engine, CallOffer offer) {
        this.engine = engine;
        this.offer = offer;
    }

    public static Action1<Throwable> create(CallEngineImpl engine, CallOffer offer) {
        return new TurnConfigsFailedAction(engine, offer);
    }

    @Override
    public void call(Throwable error) {
        engine.onRemoteTurnConfigsFailed(offer, error);
    }

}
