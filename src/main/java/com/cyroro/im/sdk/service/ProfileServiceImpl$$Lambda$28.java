/*
 * Mapping step that turns each emitted Broadcast into whatever the captured service's
 * buildBroadcastResult returns. Because it holds the service, each create call builds a new
 * instance.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.model.peer.Broadcast;


import rx.functions.Func1;

final class ProfileServiceImpl$$Lambda$28 implements Func1 {
    private final ProfileServiceImpl service;

    private ProfileServiceImpl$$Lambda$28(ProfileServiceImpl service) {
        this.service = service;
    }

    public static Func1 create(ProfileServiceImpl service) {
        return new ProfileServiceImpl$$Lambda$28(service);
    }

    @Override
    public Object call(Object broadcast) {
        return this.service.buildBroadcastResult((Broadcast) broadcast);
    }
}
