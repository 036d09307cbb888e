/*
 * Wraps the presenter's isDeletedConversationForPeer as RxJava's Func1 and returns its result for
 * each ConversationDeletedEvent.
 */
package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.ConversationDeletedEvent;


import rx.functions.Func1;

final class ConversationPresenter$$Lambda$43 implements Func1 {
    private final ConversationPresenter arg$1;

    private ConversationPresenter$$Lambda$43(ConversationPresenter conversationPresenter) {
        this.arg$1 = conversationPresenter;
    }

    /**
     * Builds a new wrapper on every call, each holding the presenter it was given, so nothing is
     * shared between presenters.
     */
    public static Func1 lambdaFactory$(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$43(conversationPresenter);
    }

    @Override
    public Object call(Object obj) {
        return this.arg$1.isDeletedConversationForPeer((ConversationDeletedEvent) obj);
    }
}
