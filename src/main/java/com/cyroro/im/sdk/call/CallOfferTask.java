/*
 * Wraps one CallOffer so that the engine's handleOffer processes it when the Runnable runs, on the
 * executing thread rather than the creator's.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.sdk.call.model.CallOffer;

final class CallOfferTask implements Runnable {

    private final CallEngineImpl engine;
    private final CallOffer offer;

    private CallOfferTask(CallEngineImpl engine, CallOffer offer) {
        this.engine = engine;
        this.offer = offer;
    }

    public static Runnable create(CallEngineImpl engine, CallOffer offer) {
        return new CallOfferTask(engine, offer);
    }

    @Override
    public void run() {
        engine.handleOffer(offer);
    }

}
