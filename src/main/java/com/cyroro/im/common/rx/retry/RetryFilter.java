/*
 * Decides from the error whether RxRetryWhen retries; false ends retrying with that error.
 */
package com.cyroro.im.common.rx.retry;

public interface RetryFilter {
    boolean shouldRetry(Throwable e);
}
