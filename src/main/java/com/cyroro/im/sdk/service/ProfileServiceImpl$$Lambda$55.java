package com.cyroro.im.sdk.service;

import com.cyroro.im.java.tl.api.models.conversation.TLEditChannelInfoResponse;

import rx.functions.Func1;

/**
 * Stateless singleton that maps each TLEditChannelInfoResponse through mapEditChannelInfoResult;
 * any other emitted type fails the cast.
 */
final /* synthetic */ class ProfileServiceImpl$$Lambda$55 implements Func1 {
    private static final ProfileServiceImpl$$Lambda$55 instance = new ProfileServiceImpl$$Lambda$55();

    private ProfileServiceImpl$$Lambda$55() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return ProfileServiceImpl.mapEditChannelInfoResult().call((TLEditChannelInfoResponse) obj);
    }
}
