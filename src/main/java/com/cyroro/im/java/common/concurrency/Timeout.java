/*
 * Represents a deadline read from a RealTimeClockProvider, fixed at construction, and implements
 * Delayed so timeouts can be ordered. The remaining delay is recomputed from the clock on every
 * call, so ordering between two timeouts follows their deadlines.
 */
package com.cyroro.im.java.common.concurrency;

import com.cyroro.im.java.sdk.protocol.RealTimeClockProvider;

import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

public class Timeout implements Delayed {

    private final RealTimeClockProvider clock;

    private final long deadline;

    @Override
    public int compareTo(Delayed o) {
        return compareDelays(o);
    }

    public Timeout (final RealTimeClockProvider clock, long timeout, TimeUnit unit) {
        this.clock = clock;
        // The clock value is treated as milliseconds; for example, a clock reading of 1000 and a
        // timeout of 5 seconds give a deadline of 6000.
        this.deadline = clock.currentTime() + unit.toMillis(timeout);
    }

    @Override
    public long getDelay(TimeUnit unit) {
        return unit.convert(deadline - clock.currentTime(), TimeUnit.MILLISECONDS);
    }

    public boolean isExpired() {
        return getDelay(TimeUnit.MILLISECONDS) <= 0;
    }

    public int compareDelays(Delayed o) {
        int result = 0;
        if (this != o) {
            // Only the sign of the long difference is used, so large gaps cannot overflow, as they
            // could if the difference were cast to int.
            long diff = getDelay(TimeUnit.MILLISECONDS) - o.getDelay(TimeUnit.MILLISECONDS);
            if (diff != 0) {
                result = (diff < 0) ? -1 : 1;
            }
        }

        return result;
    }
}
