/*
 * RetryFunction that waits the attempt number in seconds: attempt 1 waits 1s, attempt 3 waits 3s.
 */
package com.cyroro.im.common.rx.retry;

import java.util.concurrent.TimeUnit;

class FuncLinear implements RetryFunction {

    @Override
    public Long delayFor(final Integer attempt) {
        return attempt.longValue();
    }

    @Override
    public TimeUnit getUnit() {
        return TimeUnit.SECONDS;
    }
}
