/*
 * Maps a ChannelParticipantsCountChangedEvent to the value of its getChannel via RxJava's Func1
 * and returns that value unchanged.
 */
package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.ChannelParticipantsCountChangedEvent;


import rx.functions.Func1;

final class ConversationPresenter$$Lambda$45 implements Func1 {
    /**
     * It captures nothing, so one shared instance is reused by every lambdaFactory$ call.
     */
    private static final ConversationPresenter$$Lambda$45 instance = new ConversationPresenter$$Lambda$45();

    private ConversationPresenter$$Lambda$45() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return ((ChannelParticipantsCountChangedEvent) obj).getChannel();
    }
}
