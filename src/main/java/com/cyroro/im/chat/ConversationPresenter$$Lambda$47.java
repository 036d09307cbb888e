/*
 * Wraps the presenter's loadChannelProfile as RxJava's Func1 and returns whatever it produces for
 * each Channel.
 */
package com.cyroro.im.chat;

import com.cyroro.im.model.peer.Channel;


import rx.functions.Func1;

final class ConversationPresenter$$Lambda$47 implements Func1 {
    private final ConversationPresenter arg$1;

    private ConversationPresenter$$Lambda$47(ConversationPresenter conversationPresenter) {
        this.arg$1 = conversationPresenter;
    }

    /**
     * Every call makes a new wrapper bound to the presenter passed in, so wrappers built for
     * different presenters stay separate.
     */
    public static Func1 lambdaFactory$(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$47(conversationPresenter);
    }

    @Override
    public Object call(Object obj) {
        return this.arg$1.loadChannelProfile((Channel) obj);
    }
}
