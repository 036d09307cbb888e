package com.cyroro.im.chat;

import com.cyroro.im.model.None;


import rx.functions.Action1;

/**
 * Success callback that forwards the None result to onBlockUserCompleted. The presenter reference is
 * fixed when create is called and never changes.
 */
final class ConversationPresenter$$Lambda$137 implements Action1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$137(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$137(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        this.presenter.onBlockUserCompleted((None) obj);
    }
}
