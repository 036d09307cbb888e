/*
 * Forwards each NotifySettingsClearedEvent to the presenter's handleNotifySettingsCleared via
 * RxJava's Action1, using the presenter passed to lambdaFactory$.
 */
package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.NotifySettingsClearedEvent;


import rx.functions.Action1;

final class ConversationPresenter$$Lambda$59 implements Action1 {
    private final ConversationPresenter arg$1;

    private ConversationPresenter$$Lambda$59(ConversationPresenter conversationPresenter) {
        this.arg$1 = conversationPresenter;
    }

    public static Action1 lambdaFactory$(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$59(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        // An item of the wrong type throws ClassCastException here, before the presenter is
        // called.
        this.arg$1.handleNotifySettingsCleared((NotifySettingsClearedEvent) obj);
    }
}
