/*
 * Maps a ConversationStaffChangedEvent to the value of its getGroup through RxJava's Func1 and
 * returns that value unchanged.
 */
package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.ConversationStaffChangedEvent;


import rx.functions.Func1;

final class ConversationPresenter$$Lambda$51 implements Func1 {
    /**
     * It holds no state, so one instance is shared by every caller.
     */
    private static final ConversationPresenter$$Lambda$51 instance = new ConversationPresenter$$Lambda$51();

    private ConversationPresenter$$Lambda$51() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return ((ConversationStaffChangedEvent) obj).getGroup();
    }
}
