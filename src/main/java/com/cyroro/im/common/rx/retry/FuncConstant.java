/*
 * RetryFunction that returns the same delay, in the given unit, for every attempt number.
 */
package com.cyroro.im.common.rx.retry;

import java.util.concurrent.TimeUnit;

class FuncConstant implements RetryFunction {
    private final long delay;
    private final TimeUnit unit;

    public FuncConstant(final long delay, final TimeUnit unit) {
        this.delay = delay;
        this.unit = unit;
    }

    @Override
    public Long delayFor(final Integer attempt) {
        return delay;
    }

    @Override
    public TimeUnit getUnit() {
        return unit;
    }
}
