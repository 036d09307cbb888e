package com.cyroro.im.sdk.service;

import com.cyroro.im.model.peer.Channel;

import rx.functions.Func0;

/**
 * The channel and two strings are bound now, but editChannelInfoRequest runs only when call()
 * is invoked. Swapping str and str2 swaps that method's arguments.
 */
final /* synthetic */ class ProfileServiceImpl$$Lambda$8 implements Func0 {
    private final ProfileServiceImpl arg$1;
    private final Channel arg$2;
    private final String arg$3;
    private final String arg$4;

    private ProfileServiceImpl$$Lambda$8(ProfileServiceImpl profileServiceImpl, Channel channel, String str, String str2) {
        this.arg$1 = profileServiceImpl;
        this.arg$2 = channel;
        this.arg$3 = str;
        this.arg$4 = str2;
    }

    public static Func0 lambdaFactory$(ProfileServiceImpl profileServiceImpl, Channel channel, String str, String str2) {
        return new ProfileServiceImpl$$Lambda$8(profileServiceImpl, channel, str, str2);
    }

    @Override
    public Object call() {
        return this.arg$1.editChannelInfoRequest(this.arg$2, this.arg$3, this.arg$4);
    }
}
