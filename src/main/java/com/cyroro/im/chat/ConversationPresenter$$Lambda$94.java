/*
 * Per-presenter mapping step for a notify-settings stream. a() returns a fresh instance on each
 * call, and the bound presenter stays reachable for as long as the function is held.
 */
package com.cyroro.im.chat;

import com.cyroro.im.model.settings.NotifySettings;
import com.cyroro.im.model.settings.PeerNotifySettings;


import rx.functions.Func1;

/**
 * Function bound to one presenter that maps each peer's notify settings to whatever isNotificationsMuted
 * returns.
 */
final class ConversationPresenter$$Lambda$94 implements Func1 {
    private final ConversationPresenter arg$1;

    private ConversationPresenter$$Lambda$94(ConversationPresenter conversationPresenter) {
        this.arg$1 = conversationPresenter;
    }

    public static Func1 a(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$94(conversationPresenter);
    }

    @Override
    public Object call(Object obj) {
        // The item is cast to PeerNotifySettings and then widened to NotifySettings, so an item of
        // any other type throws ClassCastException.
        return this.arg$1.isNotificationsMuted((NotifySettings) (PeerNotifySettings) obj);
    }
}
