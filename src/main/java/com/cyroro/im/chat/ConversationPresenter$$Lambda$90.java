package com.cyroro.im.chat;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

/**
 * Error handler with a captured int id. Every Throwable is passed with that id to the static
 * logLoadFailure.
 */
final class ConversationPresenter$$Lambda$90 implements Action1 {
    private final int id;

    private ConversationPresenter$$Lambda$90(int i) {
        this.id = i;
    }

    public static Action1 create(int i) {
        return new ConversationPresenter$$Lambda$90(i);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        ConversationPresenter.logLoadFailure(this.id, (Throwable) obj);
    }
}
