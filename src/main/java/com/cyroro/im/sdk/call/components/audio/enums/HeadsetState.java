/*
 * Headset connection events for Bluetooth and wired headsets, plus NONE.
 */
package com.cyroro.im.sdk.call.components.audio.enums;

public enum HeadsetState {
    NONE,
    BLUETOOTH_CONNECTED,
    BLUETOOTH_DISCONNECTED,
    WIRED_CONNECTED,
    WIRED_DISCONNECTED
}
