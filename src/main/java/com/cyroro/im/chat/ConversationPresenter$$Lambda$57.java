/*
 * Adapts the presenter's isNotificationsMuted to RxJava's Func1 and returns its result for each
 * PeerNotifySettings.
 */
package com.cyroro.im.chat;

import com.cyroro.im.model.settings.PeerNotifySettings;


import rx.functions.Func1;

final class ConversationPresenter$$Lambda$57 implements Func1 {
    private final ConversationPresenter arg$1;

    private ConversationPresenter$$Lambda$57(ConversationPresenter conversationPresenter) {
        this.arg$1 = conversationPresenter;
    }

    /**
     * Every call builds a new wrapper tied to the given presenter, so each presenter gets its own
     * wrapper.
     */
    public static Func1 lambdaFactory$(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$57(conversationPresenter);
    }

    @Override
    public Object call(Object obj) {
        return this.arg$1.isNotificationsMuted((PeerNotifySettings) obj);
    }
}
