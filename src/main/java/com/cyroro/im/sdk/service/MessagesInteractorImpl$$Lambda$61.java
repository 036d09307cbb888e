/*
 * Adapts the interactor's isNotFound check to RetryFilter, so the retry decision for each error is
 * exactly what isNotFound returns.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.common.rx.retry.RetryFilter;

final class MessagesInteractorImpl$$Lambda$61 implements RetryFilter {
    private final MessagesInteractorImpl impl;

    private MessagesInteractorImpl$$Lambda$61(MessagesInteractorImpl messagesInteractorImpl) {
        this.impl = messagesInteractorImpl;
    }

    public static RetryFilter create(MessagesInteractorImpl messagesInteractorImpl) {
        return new MessagesInteractorImpl$$Lambda$61(messagesInteractorImpl);
    }

    @Override
    public boolean shouldRetry(Throwable error) {
        // No other condition is checked, and the error is passed through unchanged.
        return this.impl.isNotFound(error);
    }
}
