package com.cyroro.im.sdk.service;

import com.cyroro.im.java.tl.api.models.conversation.TLConversationFull;

import rx.functions.Func1;

/**
 * Shared stateless mapper that sends each TLConversationFull to
 * isChannelFull; any other type throws ClassCastException.
 */
final /* synthetic */ class ProfileServiceImpl$$Lambda$44 implements Func1 {
    private static final ProfileServiceImpl$$Lambda$44 instance = new ProfileServiceImpl$$Lambda$44();

    private ProfileServiceImpl$$Lambda$44() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return ProfileServiceImpl.isChannelFull((TLConversationFull) obj);
    }
}
