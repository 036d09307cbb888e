/*
 * Forwards each UserUpdatedEvent to the presenter's handleUserUpdated via RxJava's Action1, bound
 * to the presenter passed to lambdaFactory$.
 */
package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.UserUpdatedEvent;


import rx.functions.Action1;

final class ConversationPresenter$$Lambda$38 implements Action1 {
    private final ConversationPresenter arg$1;

    private ConversationPresenter$$Lambda$38(ConversationPresenter conversationPresenter) {
        this.arg$1 = conversationPresenter;
    }

    public static Action1 lambdaFactory$(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$38(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        // Any other item type fails here with ClassCastException, so handleUserUpdated only ever
        // receives a UserUpdatedEvent.
        this.arg$1.handleUserUpdated((UserUpdatedEvent) obj);
    }
}
