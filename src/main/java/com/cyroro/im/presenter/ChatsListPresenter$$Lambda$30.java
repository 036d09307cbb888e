/*
 * Adapts the static ChatsListPresenter.buildConversationsFromBatch to Func1, turning each
 * NewMessagesEvent into whatever that method returns.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.sdk.event.NewMessagesEvent;


import rx.functions.Func1;

final /* synthetic */ class ChatsListPresenter$$Lambda$30 implements Func1 {
    /**
     * No presenter is needed, so one instance created during class initialization is shared by
     * every getInstance call.
     */
    private static final ChatsListPresenter$$Lambda$30 instance;

    static {
        instance = new ChatsListPresenter$$Lambda$30();
    }

    private ChatsListPresenter$$Lambda$30() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        // An item that is not a NewMessagesEvent fails this cast with ClassCastException.
        return ChatsListPresenter.buildConversationsFromBatch((NewMessagesEvent) obj);
    }
}
