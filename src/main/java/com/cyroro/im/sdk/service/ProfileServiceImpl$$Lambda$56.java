package com.cyroro.im.sdk.service;

import com.cyroro.im.model.peer.Channel;

import rx.functions.Action1;

/**
 * Keeps the Channel and both strings in this order, because logEditChannelError takes them
 * ahead of the Throwable.
 */
final /* synthetic */ class ProfileServiceImpl$$Lambda$56 implements Action1 {
    private final Channel arg$1;
    private final String arg$2;
    private final String arg$3;

    private ProfileServiceImpl$$Lambda$56(Channel channel, String str, String str2) {
        this.arg$1 = channel;
        this.arg$2 = str;
        this.arg$3 = str2;
    }

    public static Action1 lambdaFactory$(Channel channel, String str, String str2) {
        return new ProfileServiceImpl$$Lambda$56(channel, str, str2);
    }

    @Override
    public void call(Object obj) {
        ProfileServiceImpl.logEditChannelError(this.arg$1, this.arg$2, this.arg$3, (Throwable) obj);
    }
}
