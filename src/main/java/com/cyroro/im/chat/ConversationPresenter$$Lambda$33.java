/*
 * Passes each NewMessageEvent to the presenter's checkSpamOnNewMessage through RxJava's Action1,
 * using the presenter captured when lambdaFactory$ ran.
 */
package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.NewMessageEvent;


import rx.functions.Action1;

final class ConversationPresenter$$Lambda$33 implements Action1 {
    private final ConversationPresenter arg$1;

    private ConversationPresenter$$Lambda$33(ConversationPresenter conversationPresenter) {
        this.arg$1 = conversationPresenter;
    }

    public static Action1 lambdaFactory$(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$33(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        // The unchecked cast throws ClassCastException on any other item type, so the presenter
        // never sees a wrong type.
        this.arg$1.checkSpamOnNewMessage((NewMessageEvent) obj);
    }
}
