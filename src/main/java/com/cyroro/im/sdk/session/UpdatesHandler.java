/*
 * Receives sync lifecycle events and batched updates, keyed by organization and user ids;
 * TimeSynchronizerImpl implements it by treating every call as a prompt to refresh its server time
 * offset.
 */
package com.cyroro.im.sdk.session;

import com.cyroro.im.java.sdk.protocol.AccountUpdates;
import com.cyroro.im.java.sdk.protocol.TransientUpdates;
import com.cyroro.im.java.sdk.protocol.UserUpdates;

public interface UpdatesHandler {
    void onAccountSyncStarted(int organizationId);

    void onUserSyncStarted(int organizationId, int userId);

    /**
     * status is one of the Status values that UpdatesDelegate derives from a SyncStatus: OK,
     * CANCELED or FAILED.
     */
    void onUserSyncCompleted(int organizationId, int userId, Status status);

    void onAccountSyncCompleted(int organizationId, Status status);

    void onAccountUpdates(AccountUpdates updates);

    void onTransientUpdates(TransientUpdates updates);

    void onUserUpdates(UserUpdates updates);
}
