/*
 * Wraps the presenter's isAudioForPeer as RxJava's Func1 and returns its result for each
 * AudioEvent.
 */
package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.AudioEvent;


import rx.functions.Func1;

final class ConversationPresenter$$Lambda$39 implements Func1 {
    private final ConversationPresenter arg$1;

    private ConversationPresenter$$Lambda$39(ConversationPresenter conversationPresenter) {
        this.arg$1 = conversationPresenter;
    }

    /**
     * A new wrapper is made on every call, bound to the given presenter, so wrappers built for
     * different presenters stay separate.
     */
    public static Func1 lambdaFactory$(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$39(conversationPresenter);
    }

    @Override
    public Object call(Object obj) {
        return this.arg$1.isAudioForPeer((AudioEvent) obj);
    }
}
