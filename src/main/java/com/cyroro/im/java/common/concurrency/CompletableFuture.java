/*
 * Combines callback registration from Completion with the standard Future contract and adds
 * cancelInternal, the hook cancel uses for cancellation specific to a subclass.
 */
package com.cyroro.im.java.common.concurrency;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public interface CompletableFuture<R> extends Completion<R>, Future<R> {
    boolean cancelInternal(boolean mayInterruptIfRunning);

    boolean cancel(boolean mayInterruptIfRunning);

    R get() throws InterruptedException, ExecutionException;
}
