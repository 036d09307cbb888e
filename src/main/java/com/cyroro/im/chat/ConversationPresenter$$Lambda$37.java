/*
 * Hands each ReadHistoryEvent to the presenter's handleReadHistory through RxJava's Action1, using
 * the presenter given to lambdaFactory$.
 */
package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.ReadHistoryEvent;


import rx.functions.Action1;

final class ConversationPresenter$$Lambda$37 implements Action1 {
    private final ConversationPresenter arg$1;

    private ConversationPresenter$$Lambda$37(ConversationPresenter conversationPresenter) {
        this.arg$1 = conversationPresenter;
    }

    public static Action1 lambdaFactory$(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$37(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        // The cast throws ClassCastException if the item is not a ReadHistoryEvent, before
        // handleReadHistory is reached.
        this.arg$1.handleReadHistory((ReadHistoryEvent) obj);
    }
}
