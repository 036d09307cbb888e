/*
 * Contract for sending raw packages over managed connections between start and stop, with a
 * Listener told of received packages, errors and each change in connection count.
 */
package com.cyroro.im.java.sdk.protocol;

import com.cyroro.im.java.common.concurrency.CompletableFuture;
import com.cyroro.im.java.tl.base.RawPackage;
import com.cyroro.im.java.tl.base.TLType;

public interface ConnectionManager {

    CompletableFuture<Void> send(RawPackage rawPackage, long minSeqNo);

    void start();

    void stop();

    interface Listener {

        void onConnectionRemoved(int connectionCount);

        void onPackageReceived(TLType data, long messageId, long seqNo, boolean serverPackage);

        void onError(Exception exception);

        void onConnectionAdded(int connectionCount);
    }
}
