/*
 * Stateless Action0 run when the delayed read timer is unsubscribed; it only logs through
 * ConversationReader.logUnsubscribed. b() returns the single shared instance.
 */
package com.cyroro.im.chat;


import rx.functions.Action0;

final class ConversationReader$$Lambda$1 implements Action0 {
    private static final ConversationReader$$Lambda$1 instance;

    private ConversationReader$$Lambda$1() {
    }

    static {
        instance = new ConversationReader$$Lambda$1();
    }

    public static Action0 b() {
        return instance;
    }

    @Override
    public void call() {
        ConversationReader.logUnsubscribed();
    }
}
