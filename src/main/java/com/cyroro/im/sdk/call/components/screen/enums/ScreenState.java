/*
 * Three values a screen-state stream can emit: ON, OFF and NONE.
 */
package com.cyroro.im.sdk.call.components.screen.enums;

public enum ScreenState {
    ON, OFF, NONE
}
