/*
 * Lists the audio outputs a call can route to, plus NONE.
 */
package com.cyroro.im.sdk.call.components.audio.enums;

public enum AudioDevice {
    SPEAKER_PHONE,
    EARPIECE,
    WIRED_HEADSET,
    BLUETOOTH_HEADSET,
    NONE
}
