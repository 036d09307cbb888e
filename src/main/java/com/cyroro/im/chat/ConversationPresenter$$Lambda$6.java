/*
 * Maps a BroadcastChangedEvent to the value of its getBroadcast via RxJava's Func1 and returns
 * that value unchanged.
 */
package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.BroadcastChangedEvent;


import rx.functions.Func1;

final class ConversationPresenter$$Lambda$6 implements Func1 {
    /**
     * It holds no state, so one shared instance serves every caller of lambdaFactory$.
     */
    private static final ConversationPresenter$$Lambda$6 instance = new ConversationPresenter$$Lambda$6();

    private ConversationPresenter$$Lambda$6() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return ((BroadcastChangedEvent) obj).getBroadcast();
    }
}
