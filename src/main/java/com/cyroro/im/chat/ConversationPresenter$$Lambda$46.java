/*
 * Exposes the presenter's isCurrentPeer overload for Channel as RxJava's Func1 and returns its
 * result for each emitted Channel.
 */
package com.cyroro.im.chat;

import com.cyroro.im.model.peer.Channel;


import rx.functions.Func1;

final class ConversationPresenter$$Lambda$46 implements Func1 {
    private final ConversationPresenter arg$1;

    private ConversationPresenter$$Lambda$46(ConversationPresenter conversationPresenter) {
        this.arg$1 = conversationPresenter;
    }

    public static Func1 lambdaFactory$(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$46(conversationPresenter);
    }

    @Override
    public Object call(Object obj) {
        // The Channel cast picks the Channel overload of isCurrentPeer and throws
        // ClassCastException on any other type.
        return this.arg$1.isCurrentPeer((Channel) obj);
    }
}
