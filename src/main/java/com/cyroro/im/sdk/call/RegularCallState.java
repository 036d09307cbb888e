/*
 * Ordinary phone-call states: no call, ringing, or off hook.
 */
package com.cyroro.im.sdk.call;

public enum RegularCallState {
    IDLE,
    RINGING,
    OFFHOOK
}
