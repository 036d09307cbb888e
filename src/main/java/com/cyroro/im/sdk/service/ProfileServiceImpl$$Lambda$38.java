/*
 * Defers requestChatFull for one Chat. The service and the chat are bound when lambdaFactory$
 * runs, but the request is made only when call() is invoked, and again on each later invocation.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.model.peer.Chat;

import rx.functions.Func0;

final /* synthetic */ class ProfileServiceImpl$$Lambda$38 implements Func0 {
    private final ProfileServiceImpl arg$1;
    private final Chat arg$2;

    private ProfileServiceImpl$$Lambda$38(ProfileServiceImpl profileServiceImpl, Chat chat) {
        this.arg$1 = profileServiceImpl;
        this.arg$2 = chat;
    }

    public static Func0 lambdaFactory$(ProfileServiceImpl profileServiceImpl, Chat chat) {
        return new ProfileServiceImpl$$Lambda$38(profileServiceImpl, chat);
    }

    @Override
    public Object call() {
        return this.arg$1.requestChatFull(this.arg$2);
    }
}
