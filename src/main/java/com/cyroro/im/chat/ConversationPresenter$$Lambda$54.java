/*
 * Maps a NotifySettingsUpdatedEvent to the value of its getNotifySettings via RxJava's Func1 and
 * returns that value unchanged.
 */
package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.NotifySettingsUpdatedEvent;


import rx.functions.Func1;

final class ConversationPresenter$$Lambda$54 implements Func1 {
    /**
     * It captures no presenter, so a single instance is reused by every lambdaFactory$ call.
     */
    private static final ConversationPresenter$$Lambda$54 instance = new ConversationPresenter$$Lambda$54();

    private ConversationPresenter$$Lambda$54() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return ((NotifySettingsUpdatedEvent) obj).getNotifySettings();
    }
}
