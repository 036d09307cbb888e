/*
 * Passes each SessionDescription, with the videoDisabled flag captured at creation, to
 * CallEngineImpl.setAnswerVideoDisabled. As a side-effect step, it leaves the emitted description
 * unchanged.
 */
package com.cyroro.im.sdk.call;

import org.webrtc.SessionDescription;

import rx.functions.Action1;

final class SetAnswerVideoDisabledAction implements Action1<SessionDescription> {
    private final CallEngineImpl impl;
    private final boolean videoDisabled;

    private SetAnswerVideoDisabledAction(CallEngineImpl impl, boolean videoDisabled) {
        this.impl = impl;
        this.videoDisabled = videoDisabled;
    }

    public static Action1<SessionDescription> create(CallEngineImpl impl, boolean videoDisabled) {
        return new SetAnswerVideoDisabledAction(impl, videoDisabled);
    }

    @Override
    public void call(SessionDescription sessionDescription) {
        // This flag is videoDisabled, the inverse sense of the videoEnabled flag that
        // SendOfferAction and CreateOfferAction carry.
        impl.setAnswerVideoDisabled(videoDisabled, sessionDescription);
    }
}
