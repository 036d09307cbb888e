package com.cyroro.im.sdk.network;

import com.cyroro.im.model.None;

import rx.Observable;

/**
 * awaitConnection does not wait for a connection. It checks once per subscription and fails with
 * NoNetworkException when offline, while observeConnectivity reports later changes.
 */
public interface NetworkManager {

    /**
     * Returns <code>true</code> if the SDK has network connection.
     * @return current network connectivity
     */
    boolean isConnected();

    /**
     * Returns a cold Observable that immediately emits {@link None#EMPTY} when SDK has network connection.
     * If the device does not have connection at the moment, the Observable emits
     * {@link com.cyroro.im.sdk.network.exception.NoNetworkException} and terminates.
     * @return Observable that emits the current connectivity result
     */
    Observable<None> awaitConnection();

    /**
     * Returns an Observable that emits connectivity state changes as <code>true</code> if the device has network
     * connection, and <code>false</code> otherwise.
     *
     * @return Observable that emits connectivity state changes
     */
    Observable<Boolean> observeConnectivity();

}
