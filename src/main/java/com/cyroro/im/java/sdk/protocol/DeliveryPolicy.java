/*
 * Represents a delivery policy as a bit set of three flags (1, 2 and 4), exposed only through four
 * fixed instances, with each query testing whether the required bits are all present.
 */
package com.cyroro.im.java.sdk.protocol;

public class DeliveryPolicy {

    public static final DeliveryPolicy FULL = new DeliveryPolicy(1 | 2 | 4);
    public static final DeliveryPolicy UNRELIABLE = new DeliveryPolicy(1);
    public static final DeliveryPolicy ACKNOWLEDGED = new DeliveryPolicy(1 | 2);
    public static final DeliveryPolicy ACK_ONLY = new DeliveryPolicy(2);

    private final int flags;

    private DeliveryPolicy(int flags) {
        this.flags = flags;
    }

    /**
     * True for FULL, ACKNOWLEDGED and ACK_ONLY, which all carry bit 2.
     */
    public boolean requiresAck() {
        return (flags & ACK_ONLY.flags) == ACK_ONLY.flags;
    }

    /**
     * True for FULL, UNRELIABLE and ACKNOWLEDGED, since each includes bit 1.
     */
    public boolean isFireAndForget() {
        return (flags & UNRELIABLE.flags) == UNRELIABLE.flags;
    }

    public boolean isFullyReliable() {
        return (flags & FULL.flags) == FULL.flags;
    }
}
