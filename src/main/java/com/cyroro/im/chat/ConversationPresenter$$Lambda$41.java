/*
 * Adapts the presenter's isChannelChangedForPeer to RxJava's Func1 and returns its result for each
 * ChannelChangedEvent.
 */
package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.ChannelChangedEvent;


import rx.functions.Func1;

final class ConversationPresenter$$Lambda$41 implements Func1 {
    private final ConversationPresenter arg$1;

    private ConversationPresenter$$Lambda$41(ConversationPresenter conversationPresenter) {
        this.arg$1 = conversationPresenter;
    }

    /**
     * Each call returns a new wrapper bound to the supplied presenter, and instances are not
     * shared between calls.
     */
    public static Func1 lambdaFactory$(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$41(conversationPresenter);
    }

    @Override
    public Object call(Object obj) {
        return this.arg$1.isChannelChangedForPeer((ChannelChangedEvent) obj);
    }
}
