/*
 * Transport beneath a Session: sendPackage sends with a timeout and returns a future, while status
 * changes, received messages and failures go to a Listener.
 */
package com.cyroro.im.java.sdk.protocol;

import com.cyroro.im.java.common.concurrency.CompletableFuture;
import com.cyroro.im.java.tl.base.RawPackage;
import com.cyroro.im.java.tl.base.TLType;

/**
 * Connection underlying a Session
 */
public interface SessionConnection {
    CompletableFuture<Void> sendPackage(RawPackage pkg, long timeout);

    void connect();

    void disconnect();

    interface Listener {
        void onStatusChanged(SessionConnection connection, int status);

        /**
         * Message ids here are long, while Session.Listener reports int ids.
         */
        void onPackageReceived(SessionConnection connection, TLType message, long messageId, long receivedAt, boolean isUpdate);

        void onFailure(SessionConnection connection, Exception error);
    }
}
