/*
 * Error callback for a signature edit: it passes each Throwable to
 * ProfileServiceImpl.logEditChannelSignaturesError, together with the Channel and the boolean
 * captured by create.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.model.peer.Channel;


import rx.functions.Action1;

final class ProfileServiceImpl$$Lambda$25 implements Action1 {
    private final Channel channel;
    /**
     * This is the requested setting that failed to apply; it is reported as given, so the log
     * shows which state was attempted.
     */
    private final boolean enabled;

    private ProfileServiceImpl$$Lambda$25(Channel channel, boolean enabled) {
        this.channel = channel;
        this.enabled = enabled;
    }

    public static Action1 create(Channel channel, boolean enabled) {
        return new ProfileServiceImpl$$Lambda$25(channel, enabled);
    }

    @Override
    public void call(Object error) {
        ProfileServiceImpl.logEditChannelSignaturesError(this.channel, this.enabled, (Throwable) error);
    }
}
