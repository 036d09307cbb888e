/*
 * Contract for a transport that connects to an Endpoint, sends raw packages and closes, with a
 * future for each of these. Received packages, status changes and errors go to the ReceiveListener
 * set on it.
 */
package com.cyroro.im.java.sdk.protocol;

import com.cyroro.im.java.common.concurrency.CompletableFuture;
import com.cyroro.im.java.tl.base.RawPackage;

import java.io.Closeable;

public interface TransportConnection extends Closeable {

    CompletableFuture<Void> closeAsync();

    CompletableFuture<Void> connect(Endpoint e);

    void setReceiveListener(ReceiveListener l);

    CompletableFuture<Void> send(RawPackage p);

    interface ReceiveListener {

        void onStatusChanged(TransportConnection connection, int status);

        void onPackage(TransportConnection connection, RawPackage rawPackage);

        void onError(TransportConnection connection, Exception e);

    }

}
