/*
 * Success callback that passes the captured offer and the emitted None to the static
 * CallEngineImpl.onRemoteTurnConfigsApplied. Because that target is static, the action keeps no
 * engine reference.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.model.None;
import com.cyroro.im.sdk.call.model.CallOffer;

import rx.functions.Action1;

final class TurnConfigsAppliedAction implements Action1<None> {

    private final CallOffer offer;

    private TurnConfigsAppliedAction(CallOffer offer) {
        this.offer = offer;
    }

    public static Action1<None> create(CallOffer offer) {
        return new TurnConfigsAppliedAction(offer);
    }

    @Override
    public void call(None none) {
        CallEngineImpl.onRemoteTurnConfigsApplied(offer, none);
    }

}
