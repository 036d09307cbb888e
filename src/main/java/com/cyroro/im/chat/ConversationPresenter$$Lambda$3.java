/*
 * Stateless mapper with one shared instance. It maps each ChatChangedEvent to the value returned
 * by its getChat.
 */
package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.ChatChangedEvent;


import rx.functions.Func1;

final class ConversationPresenter$$Lambda$3 implements Func1 {
    private static final ConversationPresenter$$Lambda$3 instance = new ConversationPresenter$$Lambda$3();

    private ConversationPresenter$$Lambda$3() {
    }

    public static Func1 create() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        // A null item throws NullPointerException at getChat. Any other type throws
        // ClassCastException.
        return ((ChatChangedEvent) obj).getChat();
    }
}
