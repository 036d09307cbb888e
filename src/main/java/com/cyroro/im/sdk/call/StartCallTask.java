/*
 * Runnable that calls CallEngineImpl.startCall with the peer and video flag captured at creation,
 * so starting a call can be queued onto whatever thread runs it.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.model.peer.Peer;

final class StartCallTask implements Runnable {
    private final CallEngineImpl impl;
    private final Peer peer;
    private final boolean videoEnabled;

    private StartCallTask(CallEngineImpl impl, Peer peer, boolean videoEnabled) {
        this.impl = impl;
        this.peer = peer;
        this.videoEnabled = videoEnabled;
    }

    public static Runnable create(CallEngineImpl impl, Peer peer, boolean videoEnabled) {
        return new StartCallTask(impl, peer, videoEnabled);
    }

    @Override
    public void run() {
        impl.startCall(peer, videoEnabled);
    }
}
