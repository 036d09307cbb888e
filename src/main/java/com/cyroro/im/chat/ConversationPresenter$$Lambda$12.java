/*
 * Forwards each error, cast to Throwable, to the static onWebPageFailed; since nothing is
 * captured, create always returns the one shared instance.
 */
package com.cyroro.im.chat;

import rx.functions.Action1;

final class ConversationPresenter$$Lambda$12 implements Action1 {
    private static final ConversationPresenter$$Lambda$12 instance = new ConversationPresenter$$Lambda$12();

    private ConversationPresenter$$Lambda$12() {
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ConversationPresenter.onWebPageFailed((Throwable) obj);
    }
}
