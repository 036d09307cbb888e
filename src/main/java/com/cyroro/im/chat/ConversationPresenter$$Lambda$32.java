/*
 * Wraps the presenter's isNewMessageForPeer as RxJava's Func1 and returns its result for each
 * NewMessageEvent to whoever invokes call.
 */
package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.NewMessageEvent;


import rx.functions.Func1;

final class ConversationPresenter$$Lambda$32 implements Func1 {
    private final ConversationPresenter arg$1;

    private ConversationPresenter$$Lambda$32(ConversationPresenter conversationPresenter) {
        this.arg$1 = conversationPresenter;
    }

    /**
     * Every call yields a new wrapper bound to the given presenter, and nothing is cached between
     * calls.
     */
    public static Func1 lambdaFactory$(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$32(conversationPresenter);
    }

    @Override
    public Object call(Object obj) {
        return this.arg$1.isNewMessageForPeer((NewMessageEvent) obj);
    }
}
