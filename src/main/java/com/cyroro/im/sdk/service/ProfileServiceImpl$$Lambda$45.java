package com.cyroro.im.sdk.service;

import com.cyroro.im.java.tl.api.models.conversation.TLConversationFull;

import rx.functions.Func1;

/**
 * Same shape as Lambda$44 but routes to castToChannelFull; swapping the two
 * changes which step runs.
 */
final /* synthetic */ class ProfileServiceImpl$$Lambda$45 implements Func1 {
    private static final ProfileServiceImpl$$Lambda$45 instance = new ProfileServiceImpl$$Lambda$45();

    private ProfileServiceImpl$$Lambda$45() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return ProfileServiceImpl.castToChannelFull((TLConversationFull) obj);
    }
}
