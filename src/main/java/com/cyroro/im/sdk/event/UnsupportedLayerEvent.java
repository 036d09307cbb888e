/*
 * Marker event with no fields, so its type alone is the signal.
 */
package com.cyroro.im.sdk.event;

public class UnsupportedLayerEvent {
}
