package com.cyroro.im.sdk.call.model;

/**
 * Initiator for actions taken on this device, such as a local hang-up or a timeout drop.
 */
public final class InitiatorSelf implements Initiator {

    public static final InitiatorSelf INSTANCE = new InitiatorSelf();

    private InitiatorSelf() {
    }

    @Override
    public String toString() {
        return "InitiatorSelf";
    }
}
