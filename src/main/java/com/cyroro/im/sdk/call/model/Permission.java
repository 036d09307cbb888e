/*
 * Names two device permissions, camera and audio recording.
 */
package com.cyroro.im.sdk.call.model;

public enum Permission {
    CAMERA,
    RECORD_AUDIO
}
