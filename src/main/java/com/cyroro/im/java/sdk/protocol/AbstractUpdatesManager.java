/*
 * Lets the specialised managers report to their owner without knowing its concrete type: the owner
 * subclasses this and receives update batches, transient updates, and sync start and end events,
 * each end carrying the final sequence number, a success flag and a cause.
 */
package com.cyroro.im.java.sdk.protocol;

/**
 * What the account, user and transient update managers report to the manager that owns them.
 */
abstract class AbstractUpdatesManager implements UpdatesManager {

    abstract void onUpdates(Updates<?> updates);

    abstract void onTransientUpdates(TransientUpdates updates);

    /**
     * Account sync started from the given sequence number.
     */
    abstract void onAccountSyncStarted(int seq);

    /**
     * Account sync ended at the given sequence number.
     */
    abstract void onAccountSyncFinished(int seq, boolean success, Throwable cause);

    /**
     * User sync of the given organization started from the given sequence number.
     */
    abstract void onUserSyncStarted(int organizationId, int seq);

    /**
     * User sync of the given organization ended at the given sequence number.
     */
    abstract void onUserSyncFinished(int organizationId, int seq, boolean success, Throwable cause);
}
