/*
 * Success callback that passes each Boolean item to handleSpamResult on the presenter supplied to
 * create.
 */
package com.cyroro.im.chat;


import rx.functions.Action1;

final class ConversationPresenter$$Lambda$139 implements Action1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$139(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$139(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        // A non-Boolean item throws ClassCastException. A null item passes the cast and reaches
        // handleSpamResult as null.
        this.presenter.handleSpamResult((Boolean) obj);
    }
}
