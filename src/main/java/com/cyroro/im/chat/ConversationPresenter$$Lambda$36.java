/*
 * Maps a ReadHistoryEvent to the result of the static ConversationPresenter.hasConversation
 * through RxJava's Func1.
 */
package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.ReadHistoryEvent;


import rx.functions.Func1;

final class ConversationPresenter$$Lambda$36 implements Func1 {
    /**
     * It needs no presenter, so one instance is created once and reused by every caller.
     */
    private static final ConversationPresenter$$Lambda$36 instance = new ConversationPresenter$$Lambda$36();

    private ConversationPresenter$$Lambda$36() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return ConversationPresenter.hasConversation((ReadHistoryEvent) obj);
    }
}
