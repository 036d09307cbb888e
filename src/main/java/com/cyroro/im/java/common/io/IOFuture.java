/*
 * Marks futures returned by socket reads and writes; adds no methods.
 */
package com.cyroro.im.java.common.io;

import com.cyroro.im.java.common.concurrency.CompletableFuture;

public interface IOFuture<R> extends CompletableFuture<R> {
}
