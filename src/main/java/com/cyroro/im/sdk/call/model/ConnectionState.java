/*
 * Two connection states, connected and disconnected, with no other values.
 */
package com.cyroro.im.sdk.call.model;

public enum ConnectionState {
    CONNECTED,
    DISCONNECTED
}
