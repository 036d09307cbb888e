/*
 * Android implementation that reports connected only when Connectivity.isConnectedToFastNetwork
 * returns true for the stored context.
 */
package com.cyroro.im.sdk.file;

import android.content.Context;

import com.cyroro.im.common.Connectivity;

public class ConnectivityManagerImpl implements ConnectivityManager {
    /**
     * Kept for the lifetime of this object and passed to every check.
     */
    private final Context context;

    public ConnectivityManagerImpl(Context context) {
        this.context = context;
    }

    @Override
    public boolean isConnected() {
        return Connectivity.isConnectedToFastNetwork(context);
    }
}
