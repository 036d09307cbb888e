/*
 * Keeps an estimate of how far the local clock is from server time, so that callers can ask for
 * the current server time. The estimate starts from a value kept in TimeDiffStore and is refreshed
 * whenever a sync or update event arrives through UpdatesHandler. Each refresh subscribes to
 * session.observeSeq(). Each server time it emits replaces the delta and is written back to the
 * store. getServerTime subtracts the current delta from the local clock, so it returns a value
 * even before any refresh has happened.
 */
package com.cyroro.im.sdk.session;

import com.cyroro.im.java.sdk.protocol.AccountUpdates;
import com.cyroro.im.java.sdk.protocol.TransientUpdates;
import com.cyroro.im.java.sdk.protocol.UserUpdates;
import com.cyroro.im.log.TPLog;

import java.util.concurrent.atomic.AtomicLong;

public class TimeSynchronizerImpl implements TimeSynchronizer, UpdatesHandler {

    private static final String TAG = "TimeSynchronizer";
    private final TimeDiffStore timeDiffStore;
    /**
     * Holds local minus server time in milliseconds. It is written from subscription callbacks and
     * read by getServerTime, so it is kept atomic.
     */
    private final AtomicLong serverTimeDelta = new AtomicLong(0);
    private final SessionExt session;

    public TimeSynchronizerImpl(TimeDiffStore timeDiffStore, SessionExt session) {
        this.timeDiffStore = timeDiffStore;
        this.session = session;
        // Seeding from the stored diff lets getServerTime return a value before the first
        // observeSeq emission.
        serverTimeDelta.set(timeDiffStore.getDiff());
    }

    private void synchronizeTime() {
        // Each call opens a new subscription. A failure is only logged, and the previous delta
        // stays in place.
        session.observeSeq().subscribe(
                serverTime -> applyServerTimeDelta(serverTime),
                TimeSynchronizerImpl::logSyncFailure
        );
    }

    private void applyServerTimeDelta(Long serverTime) {
        // Example: local clock 1000 and server time 900 give a delta of 100. A later getServerTime
        // at local 1500 then returns 1400.
        serverTimeDelta.set(System.currentTimeMillis() - serverTime);
        // The delta is saved so that a new instance seeds from it in its constructor.
        timeDiffStore.putDiff(serverTimeDelta.get());
        TPLog.verbose(TAG, "[synchronizeTime] serverTimeDelta: %s", serverTimeDelta.get());
    }

    static void logSyncFailure(Throwable error) {
        TPLog.error(TAG, "[synchronizeTime] failed: %s", error);
    }

    @Override
    public long getServerTime() {
        TPLog.verbose(TAG, "[serverTime] serverTimeDelta: %s", serverTimeDelta.get());
        return System.currentTimeMillis() - serverTimeDelta.get();
    }

    @Override
    public void onAccountSyncStarted(int organizationId) {
        // Every sync and update callback below does the same thing and ignores its arguments: it
        // only triggers a fresh time refresh.
        synchronizeTime();
    }

    @Override
    public void onAccountSyncCompleted(int organizationId, Status status) {
        synchronizeTime();
    }

    @Override
    public void onUserSyncStarted(int organizationId, int userId) {
        synchronizeTime();
    }

    @Override
    public void onUserSyncCompleted(int organizationId, int userId, Status status) {
        synchronizeTime();
    }

    @Override
    public void onAccountUpdates(AccountUpdates updates) {
        synchronizeTime();
    }

    @Override
    public void onUserUpdates(UserUpdates updates) {
        synchronizeTime();
    }

    @Override
    public void onTransientUpdates(TransientUpdates updates) {
        synchronizeTime();
    }
}
