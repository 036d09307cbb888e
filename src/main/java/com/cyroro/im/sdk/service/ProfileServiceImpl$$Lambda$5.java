package com.cyroro.im.sdk.service;

import com.cyroro.im.model.peer.Chat;

import rx.functions.Action1;

/**
 * Error handler that keeps the chat and the captured string, so logEditChatTitleError sees both
 * alongside the Throwable.
 */
final /* synthetic */ class ProfileServiceImpl$$Lambda$5 implements Action1 {
    private final Chat arg$1;
    private final String arg$2;

    private ProfileServiceImpl$$Lambda$5(Chat chat, String str) {
        this.arg$1 = chat;
        this.arg$2 = str;
    }

    public static Action1 lambdaFactory$(Chat chat, String str) {
        return new ProfileServiceImpl$$Lambda$5(chat, str);
    }

    @Override
    public void call(Object obj) {
        ProfileServiceImpl.logEditChatTitleError(this.arg$1, this.arg$2, (Throwable) obj);
    }
}
