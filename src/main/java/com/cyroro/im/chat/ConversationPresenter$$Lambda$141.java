/*
 * Error callback that passes each Throwable to onFreshLoadFailed on the presenter supplied to
 * create.
 */
package com.cyroro.im.chat;


import rx.functions.Action1;

final class ConversationPresenter$$Lambda$141 implements Action1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$141(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$141(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        // An item of any other type throws ClassCastException before the presenter is called.
        this.presenter.onFreshLoadFailed((Throwable) obj);
    }
}
