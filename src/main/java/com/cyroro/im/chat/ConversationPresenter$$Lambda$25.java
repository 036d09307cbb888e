package com.cyroro.im.chat;

import com.cyroro.im.model.Message;


import rx.functions.Action1;

/**
 * Consumer that passes each Message to showDownloadedMessage. A non-Message item throws ClassCastException
 * before the presenter is reached.
 */
final class ConversationPresenter$$Lambda$25 implements Action1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$25(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$25(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        this.presenter.showDownloadedMessage((Message) obj);
    }
}
