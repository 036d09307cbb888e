package com.cyroro.im.chat;

import com.cyroro.im.model.Message;


import rx.functions.Action1;

/**
 * Consumer that calls resetActionOnDownload for each Message. Each create call gives one instance, bound
 * to the presenter passed in.
 */
final class ConversationPresenter$$Lambda$24 implements Action1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$24(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$24(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        this.presenter.resetActionOnDownload((Message) obj);
    }
}
