/*
 * Reports whether video is disabled for a given call id; both values are final and fixed at
 * construction.
 */
package com.cyroro.im.sdk.call.model;

public class CallVideoDisabled {
    private final Integer callId;
    private final Boolean disabled;

    public CallVideoDisabled(Integer callId, Boolean disabled) {
        this.callId = callId;
        this.disabled = disabled;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CallVideoDisabled{");
        sb.append("callId=").append(callId);
        sb.append(", disabled=").append(disabled);
        sb.append('}');
        return sb.toString();
    }

    public Integer getCallId() {
        return callId;
    }

    /**
     * Boxed Boolean, so it can be null; unboxing it into a boolean would then throw
     * NullPointerException.
     */
    public Boolean getDisabled() {
        return disabled;
    }
}
