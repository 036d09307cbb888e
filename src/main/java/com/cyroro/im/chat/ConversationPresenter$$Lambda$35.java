/*
 * Exposes the presenter's isReadHistoryForPeer as RxJava's Func1 and returns its result unchanged
 * for each ReadHistoryEvent.
 */
package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.ReadHistoryEvent;


import rx.functions.Func1;

final class ConversationPresenter$$Lambda$35 implements Func1 {
    private final ConversationPresenter arg$1;

    private ConversationPresenter$$Lambda$35(ConversationPresenter conversationPresenter) {
        this.arg$1 = conversationPresenter;
    }

    /**
     * Builds a fresh wrapper on each call, each tied to the presenter passed in, so separate
     * presenters never share one.
     */
    public static Func1 lambdaFactory$(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$35(conversationPresenter);
    }

    @Override
    public Object call(Object obj) {
        return this.arg$1.isReadHistoryForPeer((ReadHistoryEvent) obj);
    }
}
