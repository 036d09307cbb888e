package com.cyroro.im.sdk.call;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

/**
 * SDP observer that ignores every result; subclasses override the ones they need.
 */
public class SimpleSdpObserver implements SdpObserver {

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
    }

    @Override
    public void onSetSuccess() {
    }

    @Override
    public void onCreateFailure(String error) {
    }

    @Override
    public void onSetFailure(String error) {
    }
}
