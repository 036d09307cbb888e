/*
 * Pairs a call id with a relayOnly flag; both are final and only read after construction.
 */
package com.cyroro.im.sdk.call.model;

public class CallInfo {
    private final Integer callId;
    /**
     * Primitive boolean, so it can never be null, while callId can.
     */
    private final boolean relayOnly;

    public CallInfo(Integer callId, boolean relayOnly) {
        this.callId = callId;
        this.relayOnly = relayOnly;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CallTransport{");
        sb.append("callId=").append(callId);
        sb.append(", relayOnly=").append(relayOnly);
        sb.append('}');
        return sb.toString();
    }

    public Integer getCallId() {
        return callId;
    }

    public boolean getRelayOnly() {
        return relayOnly;
    }
}
