/*
 * Extends CallManager with the offer side of negotiation: building an offer from TURN configs and
 * applying the remote session description, each as an Observable.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.model.None;
import com.cyroro.im.sdk.call.model.TurnConfigs;

import org.webrtc.SessionDescription;

import rx.Observable;

public interface OfferManager extends CallManager {
    Observable<None> setRemoteDescription(SessionDescription description);

    Observable<SessionDescription> createOffer(TurnConfigs turnConfigs);
}
