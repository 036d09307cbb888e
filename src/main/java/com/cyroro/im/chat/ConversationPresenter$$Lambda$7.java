/*
 * Binds one presenter so that an RxJava chain can run its isCurrentPeer check on each Broadcast.
 * Each instance can only be obtained through create.
 */
package com.cyroro.im.chat;

import com.cyroro.im.model.peer.Broadcast;


import rx.functions.Func1;

/**
 * Func1 that maps a Broadcast through isCurrentPeer and returns that result as Object.
 */
final class ConversationPresenter$$Lambda$7 implements Func1 {
    /**
     * Set once in the constructor and never reassigned, so every call consults the same presenter.
     */
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$7(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Func1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$7(conversationPresenter);
    }

    @Override
    public Object call(Object obj) {
        // The untyped argument must be a Broadcast or null, because any other type throws
        // ClassCastException during the cast.
        return this.presenter.isCurrentPeer((Broadcast) obj);
    }
}
