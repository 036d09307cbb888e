/*
 * Passes each Throwable it receives to the bound presenter's onContactListFailed. create is the
 * only way to build an instance, and call returns nothing.
 */
package com.cyroro.im.chat;


import rx.functions.Action1;

final class ConversationPresenter$$Lambda$70 implements Action1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$70(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$70(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        // A non-Throwable argument fails this cast with ClassCastException before the presenter is
        // reached.
        this.presenter.onContactListFailed((Throwable) obj);
    }
}
