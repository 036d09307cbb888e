/*
 * Delivers each Throwable it receives to the bound presenter's onSinglePeerFailed. Instances come
 * only from create, and call returns nothing.
 */
package com.cyroro.im.chat;


import rx.functions.Action1;

final class ConversationPresenter$$Lambda$88 implements Action1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$88(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$88(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        // A value that is not a Throwable throws ClassCastException before the presenter is
        // reached.
        this.presenter.onSinglePeerFailed((Throwable) obj);
    }
}
