/*
 * Declares the callbacks for call events: offer, answer, drop, remote ICE candidate and
 * video-disabled change each deliver a model object, while a timeout passes only the call id.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.sdk.call.model.CallAnswer;
import com.cyroro.im.sdk.call.model.CallDrop;
import com.cyroro.im.sdk.call.model.CallOffer;
import com.cyroro.im.sdk.call.model.CallRemoteIce;
import com.cyroro.im.sdk.call.model.CallVideoDisabled;

public interface CallListener {
    void onCallOffer(CallOffer offer);
    void onCallAnswer(CallAnswer answer);
    void onCallTimeout(Integer callId);
    void onCallDrop(CallDrop drop);
    void onRemoteIce(CallRemoteIce ice);
    void onVideoDisabled(CallVideoDisabled disabled);
}
