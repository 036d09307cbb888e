/*
 * A Future that settles exactly once, through setCompleted, setFailed or setCancelled, and then
 * reports its outcome both to threads blocked in get and to registered callbacks. All reads and
 * writes of the shared state go through methods synchronized on the instance; result holds the
 * value or the exception, and state tells which. Callbacks added while pending are parked in a map
 * and fired on settlement, while those added afterwards fire at once. Each callback is wrapped so
 * it runs on its chosen executor, which by default is the calling thread.
 */
package com.cyroro.im.java.common.concurrency;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CommonCompletableFuture<R> implements CompletableFuture<R> {

    private static final Logger logger = LoggerFactory.getLogger(CommonCompletableFuture.class);

    /**
     * Runs each task on the submitting thread, so callbacks using it execute inline while the
     * future's lock is held.
     */
    private static final Executor defaultExecutor = new SelfExecutor();

    private final Executor executor;

    /**
     * Leaves Pending at most once; each setter checks isDone first, so the first settlement wins
     * and later ones are ignored.
     */
    private volatile State state = State.Pending;

    /**
     * The completion value when Completed, the exception when Failed, and a CancellationException
     * when Cancelled; only state says how to read it.
     */
    private Object result;
    /**
     * Created on the first pending registration and dropped after notification. Keys are the
     * wrappers and values their attachments, so re-adding an equal callback replaces its
     * attachment, and iteration order is unspecified.
     */
    private Map<CompletionCallback<R, Object>, Object> callbacks;

    // constructor
    public CommonCompletableFuture(final Executor executor) {
        this.executor = executor;
    }

    public CommonCompletableFuture() {
        this(defaultExecutor);
    }

    public synchronized <A> CompletableFuture<R> addCallback(
            final CompletionCallback<R, A> callback, final Executor executor, final A attach) {
        // A null executor falls back to defaultExecutor, not to this future's own executor, so
        // addCallback(cb, null, x) runs cb inline even when the future was built with a thread
        // pool.
        CompletionCallback safeCallback = new AsyncCompletionCallback<>(callback,
                (executor != null) ? executor : defaultExecutor);

        if (state == State.Pending) {
            if (callbacks == null) {
                callbacks = new HashMap<>();
            }

            callbacks.put(safeCallback, attach);
        } else {
            // Already settled: the callback is delivered immediately, still under the lock, and is
            // never stored.
            try {
                if (state == State.Completed) {
                    safeCallback.onSuccess((R) result, attach);
                } else {
                    safeCallback.onFailure((Exception) result, attach);
                }
            } catch (Exception e) {
                logger.warn("Exception was thrown from callback");
            }
        }

        return this;
    }

    public CompletableFuture<R> addCallback(CompletionCallback<R, ?> callback, final Executor executor) {
        return addCallback(callback, executor, null);
    }

    @Override
    public CompletableFuture<R> addCallback(CompletionCallback<R, ?> callback) {
        return addCallback(callback, executor, null);
    }

    @Override
    public <A> CompletableFuture<R> addHandlers(
            CompletionCallback.SuccessHandler<R, A> successHandler,
            CompletionCallback.FailureHandler<A> failureHandler, Executor executor, A attachment) {
        return addCallback(CompletionCallbackLambda.of(successHandler, failureHandler), executor, attachment);
    }

    @Override
    public CompletableFuture<R> addHandlers(
            CompletionCallback.SuccessHandlerNoAttachment<R> successHandler,
            CompletionCallback.FailureHandlerNoAttachment failureHandler) {
        return addCallback(CompletionCallbackLambda.of(successHandler, failureHandler));
    }

    @Override
    public CompletableFuture<R> addHandlers(
            CompletionCallback.SuccessHandlerNoAttachment<R> successHandler,
            CompletionCallback.FailureHandlerNoAttachment failureHandler, Executor executor) {
        return addCallback(CompletionCallbackLambda.of(successHandler, failureHandler), executor);
    }

    public synchronized void setCancelled() {
        // Also orders the wake-up: waiters in get are notified before callbacks run. A cancelled
        // future delivers its CancellationException to onFailure.
        if (!isDone()) {
            result = new CancellationException();
            state = State.Cancelled;
            notifyAll();
            notifyCallbacks();
        }
    }

    public synchronized void setFailed(final Exception exception) {
        if (!isDone()) {
            result = exception;
            state = State.Failed;
            notifyAll();
            notifyCallbacks();
        }
    }

    public synchronized void setCompleted(final R r) {
        if (!isDone()) {
            result = r;
            state = State.Completed;
            notifyAll();
            notifyCallbacks();
        }
    }

    /**
     * Runs only from a setter, with the lock held. Every non-Completed state, including Cancelled,
     * goes to onFailure; nulling the map afterwards releases the callbacks for garbage collection.
     */
    private void notifyCallbacks() {
        if (callbacks != null && !callbacks.isEmpty()) {
            for (Map.Entry<CompletionCallback<R, Object>, Object> entry : callbacks.entrySet()) {
                try {
                    if (state == State.Completed) {
                        entry.getKey().onSuccess((R) result, entry.getValue());
                    } else {
                        entry.getKey().onFailure((Exception) result, entry.getValue());
                    }
                } catch (Exception e) {
                    logger.warn("Exception was thrown from callback");
                }
            }

            callbacks = null;
        }
    }

    @Override
    public synchronized boolean isCancelled() {
        return state == State.Cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return state != State.Pending;
    }

    /**
     * Returning false leaves state untouched, so on a plain instance cancel never settles the
     * future; only setCancelled does.
     */
    @Override
    public synchronized boolean cancelInternal(final boolean mayInterruptIfRunning) {
        // do nothing for common futures
        // override if cancellation has some sense for some specific future

        return false;
    }

    @Override
    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
        // Already cancelled gives true, settled in another way gives false, and only a pending
        // future reaches the subclass hook.
        return isCancelled() ? true : isDone() ? false : cancelInternal(mayInterruptIfRunning);
    }

    @Override
    public synchronized R get() throws InterruptedException, ExecutionException {
        R r;

        try {
            // A negative timeout waits with no limit and never takes the timeout branch, so the
            // catch below only logs.
            r = get(-1, TimeUnit.NANOSECONDS);
        } catch (final TimeoutException ex) {
            logger.error("Unexpected get() timeout");

            r = null;
        }

        return r;
    }

    @Override
    public synchronized R get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        // Example: a 2-second timeout gives a deadline 2,000,000,000 ns ahead; after 0.5 s the
        // loop waits again for the remaining 1,500,000,000 ns. The deadline is unused when the
        // timeout is negative.
        final long deadline = System.nanoTime() + unit.toNanos(timeout);

        // a negative timeout waits without limit
        while (!isDone()) {
            if (timeout < 0) {
                // The surrounding loop rechecks isDone after each wake-up, so a spurious wake-up
                // just waits again.
                wait();
            } else {
                final long remaining = deadline - System.nanoTime();
                if (remaining <= 0) {
                    break;
                }
                // Waits until completion or the deadline. If the future is still pending then, the
                // checks below report a timeout.
                TimeUnit.NANOSECONDS.timedWait(this, remaining);
            }
        }

        // Checked in this order, so a failed or cancelled future throws even when the deadline has
        // passed; a timeout of 0 never waits and turns get into a poll that throws
        // TimeoutException while pending.
        if (state == State.Failed) {
            throw new ExecutionException((Throwable) result);
        } else if (state == State.Cancelled) {
            throw new CancellationException();
        } else if (!isDone()) {
            throw new TimeoutException("Future get() timeout");
        } else {
            return (R) result;
        }
    }

    public static <R> CompletableFuture<R> completedFuture(final R r) {
        // Settled before it is returned, so any callback added later fires at once.
        DoneFuture<R> future = new DoneFuture<>();
        future.setCompleted(r);

        return future;
    }

    public static <R> CompletableFuture<R> failedFuture(final Exception exception) {
        DoneFuture<R> future = new DoneFuture<>();
        future.setFailed(exception);

        return future;
    }

    private enum State {
        Pending,
        Completed,
        Failed,
        Cancelled
    }

    /**
     * Identical to the base class apart from its type.
     */
    private static final class DoneFuture<R> extends CommonCompletableFuture<R> {

    }

    private static final class SelfExecutor implements Executor {

        @Override
        public void execute(final Runnable command) {
            command.run();
        }
    }
}
