/*
 * Exposes the presenter's isCurrentPeer overload for Chat as RxJava's Func1 and returns its result
 * for each emitted Chat.
 */
package com.cyroro.im.chat;

import com.cyroro.im.model.peer.Chat;


import rx.functions.Func1;

final class ConversationPresenter$$Lambda$4 implements Func1 {
    private final ConversationPresenter arg$1;

    private ConversationPresenter$$Lambda$4(ConversationPresenter conversationPresenter) {
        this.arg$1 = conversationPresenter;
    }

    public static Func1 lambdaFactory$(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$4(conversationPresenter);
    }

    @Override
    public Object call(Object obj) {
        // Casting to Chat selects the Chat overload of isCurrentPeer, and a non-Chat item throws
        // ClassCastException.
        return this.arg$1.isCurrentPeer((Chat) obj);
    }
}
