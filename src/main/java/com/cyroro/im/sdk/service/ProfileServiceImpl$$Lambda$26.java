/*
 * Mapping step that turns each emitted Channel into whatever the captured service's
 * fetchChannelFull returns. Because it holds the service, each create call builds a new instance.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.model.peer.Channel;


import rx.functions.Func1;

final class ProfileServiceImpl$$Lambda$26 implements Func1 {
    private final ProfileServiceImpl service;

    private ProfileServiceImpl$$Lambda$26(ProfileServiceImpl service) {
        this.service = service;
    }

    public static Func1 create(ProfileServiceImpl service) {
        return new ProfileServiceImpl$$Lambda$26(service);
    }

    @Override
    public Object call(Object channel) {
        // A non-Channel input throws ClassCastException here.
        return this.service.fetchChannelFull((Channel) channel);
    }
}
