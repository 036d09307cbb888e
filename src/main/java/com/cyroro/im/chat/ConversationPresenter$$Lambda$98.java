package com.cyroro.im.chat;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

/**
 * Error action bound to one presenter that forwards each Throwable to access$14600. The presenter
 * stays reachable while this action is.
 */
final class ConversationPresenter$$Lambda$98 implements Action1 {
    private final ConversationPresenter arg$1;

    private ConversationPresenter$$Lambda$98(ConversationPresenter conversationPresenter) {
        this.arg$1 = conversationPresenter;
    }

    public static Action1 a(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$98(conversationPresenter);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        ConversationPresenter.access$14600(this.arg$1, (Throwable) obj);
    }
}
