/*
 * Stateless, so one shared instance is reused; each emitted message goes to the static
 * assignBroadcastRid.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;

import rx.functions.Action1;

final class MessagesInteractorImpl$$Lambda$45 implements Action1 {
    private static final MessagesInteractorImpl$$Lambda$45 instance = new MessagesInteractorImpl$$Lambda$45();

    private MessagesInteractorImpl$$Lambda$45() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        // No interactor is captured; a non-Message argument throws ClassCastException.
        MessagesInteractorImpl.assignBroadcastRid((Message) obj);
    }
}
