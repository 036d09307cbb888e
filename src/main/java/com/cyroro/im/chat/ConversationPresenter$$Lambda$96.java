package com.cyroro.im.chat;


import rx.functions.Action1;

/**
 * Error action bound to one presenter that forwards each Throwable to onError. The presenter
 * stays reachable while this action is.
 */
final class ConversationPresenter$$Lambda$96 implements Action1 {
    private final ConversationPresenter arg$1;

    private ConversationPresenter$$Lambda$96(ConversationPresenter conversationPresenter) {
        this.arg$1 = conversationPresenter;
    }

    public static Action1 a(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$96(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        this.arg$1.onError((Throwable) obj);
    }
}
