/*
 * Declares the ways to listen for a future's outcome: either a whole CompletionCallback, or
 * separate success and failure handlers, optionally with an executor and an attachment that is
 * passed back to the handler. Each method returns a CompletableFuture; the shown implementation
 * returns itself.
 */
package com.cyroro.im.java.common.concurrency;

import java.util.concurrent.Executor;

public interface Completion<R> {
    <A> CompletableFuture<R> addHandlers(CompletionCallback.SuccessHandler<R, A> successHandler,
                                         CompletionCallback.FailureHandler<A> failureHandler, Executor executor, A attachment);

    CompletableFuture<R> addHandlers(CompletionCallback.SuccessHandlerNoAttachment<R> successHandler,
                                     CompletionCallback.FailureHandlerNoAttachment failureHandler);

    CompletableFuture<R> addHandlers(CompletionCallback.SuccessHandlerNoAttachment<R> successHandler,
                                     CompletionCallback.FailureHandlerNoAttachment failureHandler, Executor executor);

    CompletableFuture<R> addCallback(CompletionCallback<R, ?> callback);

    <A> CompletableFuture<R> addCallback(CompletionCallback<R, A> callback, Executor executor, A attachment);
}
