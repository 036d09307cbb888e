/*
 * Supplies the account-specific pieces of the generic persistent sync in PersistentUpdatesManager:
 * how to request a difference, how to split a pushed payload into batches, how to recognise slice
 * and empty differences, and how to turn a difference into a batch. Sync start and end are
 * forwarded to the owning manager's account callbacks together with the sequence number.
 */
package com.cyroro.im.java.sdk.protocol;

import com.cyroro.im.java.common.concurrency.CompletableFuture;
import com.cyroro.im.java.common.concurrency.SequentialExecutor;
import com.cyroro.im.java.tl.api.models.updates.TLAccountDifference;
import com.cyroro.im.java.tl.api.models.updates.TLAccountDifferenceEmpty;
import com.cyroro.im.java.tl.api.models.updates.TLAccountDifferenceSlice;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdate;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdates;
import com.cyroro.im.java.tl.api.requests.updates.TLGetAccountDifference;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Sync manager for the account updates. Sync start and end are reported to the shared manager
 * with the sequence number.
 */
class AccountUpdatesManager extends PersistentUpdatesManager<TLAccountUpdates, TLAccountUpdate,
        AccountUpdates, TLAccountDifference, TLGetAccountDifference> {

    AccountUpdatesManager(AbstractUpdatesManager manager,
                          Session session,
                          AuthenticationStatusProvider authenticationStatusProvider,
                          ScheduledExecutorService scheduler,
                          SequentialExecutor executor) {
        super(manager, session, authenticationStatusProvider, scheduler, executor);
    }

    @Override
    protected void onSyncStarted(int fromSeq) {
        getUpdatesManager().onAccountSyncStarted(fromSeq);
    }

    @Override
    protected void onSyncFinished(int lastSeq, boolean success, Throwable error) {
        getUpdatesManager().onAccountSyncFinished(lastSeq, success, error);
    }

    @Override
    protected CompletableFuture<TLAccountDifference> fetchDifference(Session session, int seq) {
        // Sent through the session passed in, with null as the second argument and the ACK_ONLY
        // policy. The future completes with whichever difference type the server returns.
        return session.sendCall(new TLGetAccountDifference(seq), null, DeliveryPolicy.ACK_ONLY, 30000L);
    }

    @Override
    protected List<AccountUpdates> splitUpdates(TLAccountUpdates updates) {
        return AccountUpdates.fromUpdates(updates);
    }

    @Override
    protected boolean hasMore(TLAccountDifference difference) {
        // Only a slice answers true; a full or empty difference answers false.
        return difference instanceof TLAccountDifferenceSlice;
    }

    @Override
    protected boolean isEmptyDifference(TLAccountDifference difference) {
        // An empty difference must be caught before toUpdates, because fromDifference accepts only
        // slice and full differences and throws IllegalArgumentException for any other type.
        return difference instanceof TLAccountDifferenceEmpty;
    }

    @Override
    protected AccountUpdates toUpdates(TLAccountDifference difference) {
        return AccountUpdates.fromDifference(difference);
    }
}
