/*
 * Maps an attempt number, starting at 1, to a delay in getUnit().
 */
package com.cyroro.im.common.rx.retry;

import java.util.concurrent.TimeUnit;

public interface RetryFunction {

    Long delayFor(Integer attempt);

    TimeUnit getUnit();
}
