/*
 * Wraps a CompletionCallback so that each success or failure notification is handed to an Executor
 * rather than run by the caller, and any exception the wrapped callback throws is logged instead
 * of reaching the notifier. Equality and hash code depend only on the wrapped callback.
 */
package com.cyroro.im.java.common.concurrency;

import java.util.concurrent.Executor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AsyncCompletionCallback<R, A> implements CompletionCallback<R, A> {

    private static final Logger logger = LoggerFactory.getLogger(AsyncCompletionCallback.class);

    private final CompletionCallback<R, A> delegate;
    private final Executor executor;

    public AsyncCompletionCallback(final CompletionCallback<R, A> delegate, final Executor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public void onSuccess(R result, A attach) {
        // Returns once the executor accepts the task; with an executor that runs tasks directly,
        // the delegate has already run by then.
        executor.execute(() -> invokeSuccess(result, attach));
    }

    /**
     * The parameters arrive as Object and are cast back to the generic types, which are erased, so
     * the casts cannot fail here.
     */
    private void invokeSuccess(Object result, Object attach) {
        try {
            delegate.onSuccess((R) result, (A) attach);
        } catch (Exception exception) {
            logger.warn("Exception was thrown from callback", exception);
        }
    }

    @Override
    public void onFailure(Exception exception, A attach) {
        executor.execute(() -> invokeFailure(exception, attach));
    }

    private void invokeFailure(Exception exception, Object attach) {
        try {
            delegate.onFailure(exception, (A) attach);
        } catch (Exception exception2) {
            logger.warn("Exception was thrown from callback", exception2);
        }
    }

    /**
     * The executor plays no part: wrappers around equal delegates are equal even if they dispatch
     * to different executors, so they collide as keys in the pending-callback map of
     * CommonCompletableFuture.
     */
    public boolean equals(final Object o) {
        boolean result;
        if (this == o) {
            result = true;
        } else if (o == null || getClass() != o.getClass()) {
            result = false;
        } else {
            AsyncCompletionCallback<?, ?> that = (AsyncCompletionCallback<?, ?>) o;

            if (delegate != null) {
                result = delegate.equals(that.delegate);
            } else {
                result = (that.delegate == null);
            }
        }

        return result;
    }

    public int hashCode() {
        return ((delegate != null) ? delegate.hashCode() : 0);
    }
}
