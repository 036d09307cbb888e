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
    abstract void onSyncStarted(int seq);

    /**
     * Account sync ended at the given sequence number.
     */
    abstract void onDifferenceFailure(int seq, boolean success, Throwable cause);

    /**
     * User sync of the given organization started from the given sequence number.
     */
    abstract void onUpdatesRange(int organizationId, int seq);

    /**
     * User sync of the given organization ended at the given sequence number.
     */
    abstract void onDifferenceResult(int organizationId, int seq, boolean success, Throwable cause);
}
