/*
 * Delivers each NewMessageEvent to the presenter's handleNewMessage via RxJava's Action1, and the
 * presenter is fixed at construction and never replaced.
 */
package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.NewMessageEvent;


import rx.functions.Action1;

final class ConversationPresenter$$Lambda$34 implements Action1 {
    private final ConversationPresenter arg$1;

    private ConversationPresenter$$Lambda$34(ConversationPresenter conversationPresenter) {
        this.arg$1 = conversationPresenter;
    }

    public static Action1 lambdaFactory$(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$34(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        // The cast comes first, so an item of the wrong type fails before the handler runs.
        this.arg$1.handleNewMessage((NewMessageEvent) obj);
    }
}
