/*
 * Forwards each ConversationDeletedEvent to the presenter's handleConversationDeleted through
 * RxJava's Action1, using the presenter captured when this object was built.
 */
package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.ConversationDeletedEvent;


import rx.functions.Action1;

final class ConversationPresenter$$Lambda$44 implements Action1 {
    private final ConversationPresenter arg$1;

    private ConversationPresenter$$Lambda$44(ConversationPresenter conversationPresenter) {
        this.arg$1 = conversationPresenter;
    }

    public static Action1 lambdaFactory$(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$44(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        // An item of the wrong type throws ClassCastException here, before the presenter is
        // called.
        this.arg$1.handleConversationDeleted((ConversationDeletedEvent) obj);
    }
}
