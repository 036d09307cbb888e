/*
 * Routes both ways of stopping onto the subclass's disconnect with notifyPendingFutures set to
 * true, so setActive(false) and close behave identically, while starting always goes through
 * connect.
 */
package com.cyroro.im.java.sdk.protocol;

/**
 * Base of the protocol sessions. close() stops the session and cancels the deliveries still queued;
 * setActive connects or closes it.
 */
abstract class AbstractSession implements Session {

    public abstract void disconnect(boolean notifyPendingFutures);

    public abstract long getServerTime();

    @Override
    public void close() {
        disconnect(true);
    }

    @Override
    public void setActive(boolean active) {
        if (active) {
            connect();
        } else {
            close();
        }
    }
}
