/*
 * Sends each ChannelChangedEvent to the presenter's showChannel via RxJava's Action1, bound to the
 * presenter given to lambdaFactory$.
 */
package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.ChannelChangedEvent;


import rx.functions.Action1;

final class ConversationPresenter$$Lambda$42 implements Action1 {
    private final ConversationPresenter arg$1;

    private ConversationPresenter$$Lambda$42(ConversationPresenter conversationPresenter) {
        this.arg$1 = conversationPresenter;
    }

    public static Action1 lambdaFactory$(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$42(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        // The cast fails with ClassCastException if another item type arrives, so showChannel only
        // ever receives a ChannelChangedEvent.
        this.arg$1.showChannel((ChannelChangedEvent) obj);
    }
}
