package com.cyroro.im.sdk.call.model.state.impl;

import com.cyroro.im.sdk.call.model.state.CallStateIdle;

/**
 * No call. There is one instance, so a new idle state equals the previous one.
 */
public final class StateIdle implements CallStateIdle {

    public static final StateIdle INSTANCE = new StateIdle();

    private StateIdle () {
    }

    @Override
    public String toString () {
        return "StateIdle{}";
    }
}
