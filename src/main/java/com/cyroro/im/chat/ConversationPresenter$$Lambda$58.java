package com.cyroro.im.chat;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

/**
 * Action1 bound to one presenter; each item is cast to Boolean, so a null item reaches the helper
 * as null.
 */
final class ConversationPresenter$$Lambda$58 implements Action1 {
    private final ConversationPresenter arg$1;

    private ConversationPresenter$$Lambda$58(ConversationPresenter conversationPresenter) {
        this.arg$1 = conversationPresenter;
    }

    public static Action1 lambdaFactory$(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$58(conversationPresenter);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        ConversationPresenter.access$7400(this.arg$1, (Boolean) obj);
    }
}
