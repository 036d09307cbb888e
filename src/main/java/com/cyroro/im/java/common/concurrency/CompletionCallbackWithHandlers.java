/*
 * Adapts a pair of handler lambdas to the CompletionCallback interface by forwarding each outcome,
 * with its attachment, to the matching handler.
 */
package com.cyroro.im.java.common.concurrency;

class CompletionCallbackWithHandlers<T, A> implements CompletionCallback<T, A> {

    private final CompletionCallback.SuccessHandler<T, A> successHandler;
    private final CompletionCallback.FailureHandler<A> failureHandler;

    CompletionCallbackWithHandlers(
            final CompletionCallback.SuccessHandler<T, A> successHandler,
            final CompletionCallback.FailureHandler<A> failureHandler) {
        this.successHandler = successHandler;
        this.failureHandler = failureHandler;
    }

    @Override
    public void onSuccess(final T result, final A attach) {
        // A null handler means that outcome is ignored, so a caller can supply only a success
        // handler or only a failure handler.
        if (successHandler != null) {
            successHandler.onSuccess(result, attach);
        }
    }

    @Override
    public void onFailure(final Exception exception, final A attach) {
        if (failureHandler != null) {
            failureHandler.onFailure(exception, attach);
        }
    }
}
