/*
 * Per-user variant of PersistentUpdatesManager. It supplies the request that fetches a user
 * difference and the conversions from server replies into UserUpdates batches. Sync start and
 * finish are forwarded to the shared manager, tagged with this user's id. A slice difference
 * signals that more remains to fetch, and TLUserDifferenceEmpty counts as empty.
 */
package com.cyroro.im.java.sdk.protocol;

import com.cyroro.im.java.common.concurrency.CompletableFuture;
import com.cyroro.im.java.common.concurrency.SequentialExecutor;
import com.cyroro.im.java.tl.api.models.updates.TLUserDifference;
import com.cyroro.im.java.tl.api.models.updates.TLUserDifferenceEmpty;
import com.cyroro.im.java.tl.api.models.updates.TLUserDifferenceSlice;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdate;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdates;
import com.cyroro.im.java.tl.api.requests.updates.TLGetUserDifference;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

class UserUpdatesManager extends PersistentUpdatesManager<TLUserUpdates, TLUserUpdate, UserUpdates, TLUserDifference, TLGetUserDifference> {
    private final int userId;
    private final String deviceId;

    UserUpdatesManager(int userId,
                       String deviceId,
                       AbstractUpdatesManager manager,
                       Session session,
                       AuthenticationStatusProvider authenticationStatusProvider,
                       ScheduledExecutorService scheduler,
                       SequentialExecutor executor) {
        super(manager, session, authenticationStatusProvider, scheduler, executor);
        this.userId = userId;
        this.deviceId = deviceId;
    }

    @Override
    protected void onSyncStarted(int nextSeq) {
        getUpdatesManager().onUserSyncStarted(userId, nextSeq);
    }

    @Override
    protected void onSyncFinished(int nextSeq, boolean skipTransient, Throwable error) {
        getUpdatesManager().onUserSyncFinished(userId, nextSeq, skipTransient, error);
    }

    /**
     * Requests the difference starting at nextSeq, sent with this manager's user and device ids
     * under the ACK_ONLY delivery policy.
     */
    @Override
    protected CompletableFuture<TLUserDifference> fetchDifference(Session session, int nextSeq) {
        return session.sendRequest(
                userId, deviceId,
                new TLGetUserDifference(nextSeq), null,
                DeliveryPolicy.ACK_ONLY,
                30000L);
    }

    @Override
    protected UserUpdates toUpdates(TLUserDifference difference) {
        return UserUpdates.fromDifference(difference);
    }

    /**
     * Pushed updates are split at seq gaps, and only the first batch carries the related entities.
     */
    @Override
    protected List<UserUpdates> splitUpdates(TLUserUpdates updates) {
        return UserUpdates.fromUpdates(updates);
    }

    @Override
    protected boolean isEmptyDifference(TLUserDifference difference) {
        return difference instanceof TLUserDifferenceEmpty;
    }

    /**
     * Only a slice counts as partial; a full difference ends the fetch loop.
     */
    @Override
    protected boolean hasMore(TLUserDifference difference) {
        return difference instanceof TLUserDifferenceSlice;
    }

    String doSync() {
        return deviceId;
    }
}
