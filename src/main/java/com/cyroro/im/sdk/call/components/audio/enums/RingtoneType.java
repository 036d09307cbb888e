/*
 * Selects which of three ringtones to play: incoming, outgoing or busy.
 */
package com.cyroro.im.sdk.call.components.audio.enums;

public enum RingtoneType {
    INCOMING,
    OUTGOING,
    BUSY
}
