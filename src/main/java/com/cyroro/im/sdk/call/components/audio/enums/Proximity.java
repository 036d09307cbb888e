/*
 * Three proximity values: NEAR, FAR and a NONE value.
 */
package com.cyroro.im.sdk.call.components.audio.enums;

public enum Proximity {
    NONE,
    NEAR,
    FAR
}
