package com.cyroro.im.chat;

import com.cyroro.im.sdk.service.ReplyInfo;

import rx.functions.Action1;

/**
 * Passes each loaded ReplyInfo to showReplyInfo; any other item type makes the cast throw
 * ClassCastException.
 */
final class ConversationPresenter$$Lambda$101 implements Action1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$101(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$101(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        this.presenter.showReplyInfo((ReplyInfo) obj);
    }
}
