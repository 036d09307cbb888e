/*
 * Builds 64-bit request message ids from an estimate of server time, a per-instance random salt
 * and a wrapping counter. The time estimate is the last server time set plus how far the injected
 * clock has moved since then; the methods that touch this state are synchronized on the instance.
 */
package com.cyroro.im.java.sdk.protocol;

import com.cyroro.im.java.sdk.util.Entropy;

import java.util.concurrent.TimeUnit;

public class DefaultMessageIDGenerator implements MessageIdGenerator {

    /**
     * Keeps the low 16 bits of a random long, giving a value from 0 to 65535 that fills the salt
     * field.
     */
    private long salt = Entropy.nextSecureLong() & 0xffff;

    private long sequence = 0;
    private long baseTimeMillis = System.currentTimeMillis();

    private final RealTimeClockProvider clock;
    private long clockBase;

    public DefaultMessageIDGenerator(RealTimeClockProvider clock) {
        this.clock = clock;
        clockBase = clock.currentTime();
    }

    public synchronized long getCurrentTime() {
        long now = clock.currentTime();
        // Example: setServerTime(1000000) while the clock reads 500, then a later clock reading of
        // 1500, gives 1001000.
        return baseTimeMillis + (now - clockBase);
    }

    @Override
    public synchronized void setServerTime(long serverTimeMillis) {
        baseTimeMillis = serverTimeMillis;
        clockBase = clock.currentTime();
    }

    /**
     * Message id binary layout:
     *
     * <pre>
     * 32      :   client timestamp        :
     * 16      :   salt                    :
     * 14      :   sequence count          :
     * 2       :   reserved, must be zero  :
     * </pre>
     *
     */
    public synchronized long generateId(MessageType type) {
        if (type != MessageType.Request) {
            throw new IllegalArgumentException("Only request message type supported");
        }
        long now = getCurrentTime();
        // Wraps within 14 bits: 16383 goes back to 0, and the first id uses 1.
        sequence = (sequence + 1) & 0x3fff;
        // Example: now = 5000 ms gives 5 seconds in the top 32 bits; with salt 0xab and sequence 3
        // the id is 5 << 32 | 0xab0000 | 0xc, leaving the low two bits zero.
        return TimeUnit.MILLISECONDS.toSeconds(now) << 32 |
                salt << 16 | sequence << 2 | 0x0L;
    }

    @Override
    public long nextMessageId() {
        return generateId(MessageType.Request);
    }
}
