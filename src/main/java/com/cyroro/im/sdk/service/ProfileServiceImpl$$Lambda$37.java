/*
 * Wraps a Func1 step that passes each emitted TLConversationFull to buildChatMembers on the
 * captured service. The Chat it uses is the one bound when lambdaFactory$ ran, so each item is
 * paired with that same chat.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.java.tl.api.models.conversation.TLConversationFull;
import com.cyroro.im.model.peer.Chat;

import rx.functions.Func1;

final /* synthetic */ class ProfileServiceImpl$$Lambda$37 implements Func1 {
    private final ProfileServiceImpl arg$1;
    private final Chat arg$2;

    private ProfileServiceImpl$$Lambda$37(ProfileServiceImpl profileServiceImpl, Chat chat) {
        this.arg$1 = profileServiceImpl;
        this.arg$2 = chat;
    }

    public static Func1 lambdaFactory$(ProfileServiceImpl profileServiceImpl, Chat chat) {
        return new ProfileServiceImpl$$Lambda$37(profileServiceImpl, chat);
    }

    @Override
    public Object call(Object obj) {
        // The cast throws ClassCastException if the stream emits anything other than a
        // TLConversationFull.
        return this.arg$1.buildChatMembers(this.arg$2, (TLConversationFull) obj);
    }
}
