/*
 * Hands each Chat to the presenter's showChat through RxJava's Action1, bound to the presenter
 * supplied to lambdaFactory$.
 */
package com.cyroro.im.chat;

import com.cyroro.im.model.peer.Chat;


import rx.functions.Action1;

final class ConversationPresenter$$Lambda$5 implements Action1 {
    private final ConversationPresenter arg$1;

    private ConversationPresenter$$Lambda$5(ConversationPresenter conversationPresenter) {
        this.arg$1 = conversationPresenter;
    }

    public static Action1 lambdaFactory$(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$5(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        // A non-Chat item throws ClassCastException before showChat runs, so showChat only ever
        // receives a Chat.
        this.arg$1.showChat((Chat) obj);
    }
}
