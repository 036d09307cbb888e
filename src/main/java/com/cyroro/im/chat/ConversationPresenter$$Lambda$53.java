package com.cyroro.im.chat;

import com.cyroro.im.model.peer.Group;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

/**
 * Action1 bound to one presenter; each Group is forwarded to it, and a wrong item type throws
 * ClassCastException.
 */
final class ConversationPresenter$$Lambda$53 implements Action1 {
    private final ConversationPresenter arg$1;

    private ConversationPresenter$$Lambda$53(ConversationPresenter conversationPresenter) {
        this.arg$1 = conversationPresenter;
    }

    public static Action1 lambdaFactory$(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$53(conversationPresenter);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        ConversationPresenter.access$6200(this.arg$1, (Group) obj);
    }
}
