/*
 * Binds one ChatsListPresenter to an RxJava Func1 whose result is the static
 * filterConversationDeleted applied to that presenter and the ConversationDeletedEvent.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.sdk.event.ConversationDeletedEvent;


import rx.functions.Func1;

final class ChatsListPresenter$$Lambda$52 implements Func1 {
    private final ChatsListPresenter presenter;

    private ChatsListPresenter$$Lambda$52(ChatsListPresenter chatsListPresenter) {
        this.presenter = chatsListPresenter;
    }

    public static Func1 create(ChatsListPresenter chatsListPresenter) {
        return new ChatsListPresenter$$Lambda$52(chatsListPresenter);
    }

    @Override
    public Object call(Object obj) {
        // The target is static, so the captured presenter is passed in explicitly as its first
        // argument instead of serving as the receiver.
        return ChatsListPresenter.filterConversationDeleted(this.presenter, (ConversationDeletedEvent) obj);
    }
}
