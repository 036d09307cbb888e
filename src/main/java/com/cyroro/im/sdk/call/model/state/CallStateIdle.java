/*
 * Marker for the idle state; it adds nothing to CallState.
 */
package com.cyroro.im.sdk.call.model.state;

public interface CallStateIdle extends CallState {
}
