package com.cyroro.im.chat;


import rx.functions.Action1;

/**
 * Nothing is captured, so a single instance is shared. Each Throwable goes to the static
 * onCallStateFailed.
 */
final class ConversationPresenter$$Lambda$2 implements Action1 {
    private static final ConversationPresenter$$Lambda$2 instance = new ConversationPresenter$$Lambda$2();

    private ConversationPresenter$$Lambda$2() {
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ConversationPresenter.onCallStateFailed((Throwable) obj);
    }
}
