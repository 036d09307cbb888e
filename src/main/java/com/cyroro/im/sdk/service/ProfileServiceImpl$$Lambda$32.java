/*
 * Deferred load: create captures a service and a Channel, and nothing runs until call(), which
 * returns service.loadChannelResult(channel).
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.model.peer.Channel;


import rx.functions.Func0;

final class ProfileServiceImpl$$Lambda$32 implements Func0 {
    private final ProfileServiceImpl service;
    private final Channel channel;

    private ProfileServiceImpl$$Lambda$32(ProfileServiceImpl service, Channel channel) {
        this.service = service;
        this.channel = channel;
    }

    public static Func0 create(ProfileServiceImpl service, Channel channel) {
        return new ProfileServiceImpl$$Lambda$32(service, channel);
    }

    @Override
    public Object call() {
        // Each invocation repeats the load; no result is kept between calls.
        return this.service.loadChannelResult(this.channel);
    }
}
