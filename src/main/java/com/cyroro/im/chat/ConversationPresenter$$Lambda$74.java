/*
 * Lets an RxJava chain run one presenter's isHistoryClearedForPeer check on untyped values.
 * Instances come only from create, because the constructor is private.
 */
package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.HistoryClearedEvent;


import rx.functions.Func1;

/**
 * Func1 that returns isHistoryClearedForPeer's result for a HistoryClearedEvent. It holds the
 * presenter strongly.
 */
final class ConversationPresenter$$Lambda$74 implements Func1 {
    /**
     * Assigned once in the constructor, so every call goes to the same presenter.
     */
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$74(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Func1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$74(conversationPresenter);
    }

    @Override
    public Object call(Object obj) {
        // The argument is cast to HistoryClearedEvent first, so other types throw
        // ClassCastException, and the presenter's result is returned unchanged.
        return this.presenter.isHistoryClearedForPeer((HistoryClearedEvent) obj);
    }
}
