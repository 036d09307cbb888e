/*
 * Side-effect action: each emitted TLConversationFull is handed to the service's cacheChatFull
 * together with the Chat captured by create. Nothing is returned.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.java.tl.api.models.conversation.TLConversationFull;
import com.cyroro.im.model.peer.Chat;


import rx.functions.Action1;

final class ProfileServiceImpl$$Lambda$36 implements Action1 {
    private final ProfileServiceImpl service;
    private final Chat chat;

    private ProfileServiceImpl$$Lambda$36(ProfileServiceImpl service, Chat chat) {
        this.service = service;
        this.chat = chat;
    }

    public static Action1 create(ProfileServiceImpl service, Chat chat) {
        return new ProfileServiceImpl$$Lambda$36(service, chat);
    }

    @Override
    public void call(Object conversation) {
        // An argument that is not a TLConversationFull throws ClassCastException here, before
        // cacheChatFull runs.
        this.service.cacheChatFull(this.chat, (TLConversationFull) conversation);
    }
}
