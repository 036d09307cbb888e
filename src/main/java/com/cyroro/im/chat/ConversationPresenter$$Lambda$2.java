package com.cyroro.im.chat;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

/**
 * Nothing is captured, so a single instance is shared. Each Throwable goes to the static
 * onCallStateError.
 */
final class ConversationPresenter$$Lambda$2 implements Action1 {
    private static final ConversationPresenter$$Lambda$2 instance = new ConversationPresenter$$Lambda$2();

    private ConversationPresenter$$Lambda$2() {
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        ConversationPresenter.onCallStateError((Throwable) obj);
    }
}
