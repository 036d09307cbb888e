/*
 * Deferred load: create captures a service and a Broadcast, and nothing runs until call(), which
 * returns service.loadBroadcastResult(broadcast).
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.model.peer.Broadcast;


import rx.functions.Func0;

final class ProfileServiceImpl$$Lambda$29 implements Func0 {
    private final ProfileServiceImpl service;
    private final Broadcast broadcast;

    private ProfileServiceImpl$$Lambda$29(ProfileServiceImpl service, Broadcast broadcast) {
        this.service = service;
        this.broadcast = broadcast;
    }

    public static Func0 create(ProfileServiceImpl service, Broadcast broadcast) {
        return new ProfileServiceImpl$$Lambda$29(service, broadcast);
    }

    @Override
    public Object call() {
        // Each invocation repeats the load; no result is kept between calls.
        return this.service.loadBroadcastResult(this.broadcast);
    }
}
