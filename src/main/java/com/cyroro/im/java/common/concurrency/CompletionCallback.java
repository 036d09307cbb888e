/*
 * Two-method listener for a future's outcome that carries an attachment chosen by the caller; the
 * nested single-method interfaces let each half be written as a lambda, with or without that
 * attachment.
 */
package com.cyroro.im.java.common.concurrency;

public interface CompletionCallback<T, A> {
    void onSuccess(final T result, final A attach);

    void onFailure(final Exception exception, final A attach);

    interface SuccessHandlerNoAttachment<T> {
        void onSuccess(T result);
    }

    interface SuccessHandler<T, A> {
        void onSuccess(T result, A attachment);
    }

    interface FailureHandler<A> {
        void onFailure(Exception exception, A attachment);
    }

    interface FailureHandlerNoAttachment {
        void onFailure(Exception exception);
    }
}
