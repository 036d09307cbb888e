package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.NewMessagesEvent;


import rx.functions.Action1;

/**
 * Captures no presenter, so a single shared instance is reused. Each NewMessagesEvent goes to the
 * static logNewMessages.
 */
final class ConversationPresenter$$Lambda$28 implements Action1 {
    private static final ConversationPresenter$$Lambda$28 instance = new ConversationPresenter$$Lambda$28();

    private ConversationPresenter$$Lambda$28() {
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ConversationPresenter.logNewMessages((NewMessagesEvent) obj);
    }
}
