/*
 * Wraps the presenter's isNotifySettingsForPeer as RxJava's Func1 and returns its result for each
 * PeerNotifySettings.
 */
package com.cyroro.im.chat;

import com.cyroro.im.model.settings.PeerNotifySettings;


import rx.functions.Func1;

final class ConversationPresenter$$Lambda$56 implements Func1 {
    private final ConversationPresenter arg$1;

    private ConversationPresenter$$Lambda$56(ConversationPresenter conversationPresenter) {
        this.arg$1 = conversationPresenter;
    }

    public static Func1 lambdaFactory$(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$56(conversationPresenter);
    }

    @Override
    public Object call(Object obj) {
        // The item must already be a PeerNotifySettings, and any other type throws
        // ClassCastException before the presenter is called.
        return this.arg$1.isNotifySettingsForPeer((PeerNotifySettings) obj);
    }
}
