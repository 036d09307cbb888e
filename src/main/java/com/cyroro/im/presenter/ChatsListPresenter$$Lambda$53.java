/*
 * Wraps one ChatsListPresenter as an RxJava Action1 that hands each ConversationDeletedEvent to
 * its onConversationDeleted, returning nothing.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.sdk.event.ConversationDeletedEvent;


import rx.functions.Action1;

final class ChatsListPresenter$$Lambda$53 implements Action1 {
    private final ChatsListPresenter presenter;

    private ChatsListPresenter$$Lambda$53(ChatsListPresenter chatsListPresenter) {
        this.presenter = chatsListPresenter;
    }

    /**
     * Each call builds a new wrapper around the given presenter, and nothing is cached between
     * calls.
     */
    public static Action1 create(ChatsListPresenter chatsListPresenter) {
        return new ChatsListPresenter$$Lambda$53(chatsListPresenter);
    }

    @Override
    public void call(Object obj) {
        this.presenter.onConversationDeleted((ConversationDeletedEvent) obj);
    }
}
