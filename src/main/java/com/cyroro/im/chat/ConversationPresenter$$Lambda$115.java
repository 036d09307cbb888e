/*
 * Forwards each error, cast to Throwable, to the static onAroundLoadFailed; since nothing is
 * captured, create always returns the one shared instance.
 */
package com.cyroro.im.chat;

import rx.functions.Action1;

final class ConversationPresenter$$Lambda$115 implements Action1 {
    private static final ConversationPresenter$$Lambda$115 instance = new ConversationPresenter$$Lambda$115();

    private ConversationPresenter$$Lambda$115() {
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ConversationPresenter.onAroundLoadFailed((Throwable) obj);
    }
}
