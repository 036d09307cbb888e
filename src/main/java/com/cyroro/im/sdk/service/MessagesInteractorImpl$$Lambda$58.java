/*
 * Captures a long at creation and passes it, with each emitted message, to the static
 * logResendCompleted; no interactor is held.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;

import rx.functions.Action1;

final class MessagesInteractorImpl$$Lambda$58 implements Action1 {
    private final long value;

    private MessagesInteractorImpl$$Lambda$58(long value) {
        this.value = value;
    }

    public static Action1 create(long value) {
        return new MessagesInteractorImpl$$Lambda$58(value);
    }

    @Override
    public void call(Object obj) {
        // A non-Message argument throws ClassCastException.
        MessagesInteractorImpl.logResendCompleted(this.value, (Message) obj);
    }
}
