/*
 * Single-method abstraction reporting whether the device counts as connected.
 */
package com.cyroro.im.sdk.file;

public interface ConnectivityManager {
    boolean isConnected();
}
