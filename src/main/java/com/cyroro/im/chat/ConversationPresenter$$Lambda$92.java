package com.cyroro.im.chat;

import com.cyroro.im.model.peer.Channel;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

/**
 * Action bound to one presenter that passes each emitted Channel to the presenter's handler
 * through access$9300.
 */
final class ConversationPresenter$$Lambda$92 implements Action1 {
    private final ConversationPresenter arg$1;

    private ConversationPresenter$$Lambda$92(ConversationPresenter conversationPresenter) {
        this.arg$1 = conversationPresenter;
    }

    public static Action1 a(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$92(conversationPresenter);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // Any item that is not a Channel throws ClassCastException here.
        ConversationPresenter.access$9300(this.arg$1, (Channel) obj);
    }
}
