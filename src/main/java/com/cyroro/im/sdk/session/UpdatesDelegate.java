/*
 * Routes update-manager callbacks and single-item callbacks to a StateHandler, and runs each one
 * on the given scheduler through RxAsync. Account and user updates, single or batched, are first
 * checked by SeqValidator against the sequence held in SessionStore, and they are dropped if they
 * fail. A batch that passes goes to the delegate, and then its first and last ids are written back
 * to the store. Sync lifecycle callbacks are mapped to a Status and forwarded. Account batches are
 * also scanned for organization join and leave entries, which go to abstract hooks before the
 * delegate sees the batch.
 */
package com.cyroro.im.sdk.session;

import com.cyroro.im.common.RxAsync;
import com.cyroro.im.java.sdk.protocol.AccountUpdates;
import com.cyroro.im.java.sdk.protocol.TransientUpdates;
import com.cyroro.im.java.sdk.protocol.UpdatesManager;
import com.cyroro.im.java.sdk.protocol.UserUpdates;
import com.cyroro.im.java.tl.api.models.TLUser;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdate;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateJoinOrganization;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateLeaveOrganization;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdate;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdate;
import com.cyroro.im.log.TPLog;

import rx.Scheduler;

public abstract class UpdatesDelegate implements UpdatesManager.Listener, UpdateListener {

    private static final String TAG = "UpdatesDelegate";

    /**
     * Receives every item that gets past validation. Each handle method returns false on failure,
     * and that result is only logged here.
     */
    private final StateHandler delegate;
    private final SessionStore sessionStore;
    private final Scheduler scheduler;

    /**
     * The constructor is package-private, so subclasses must live in this package. Null arguments
     * are rejected here so that the handlers can use the fields without checks.
     */
    UpdatesDelegate(StateHandler delegate, SessionStore sessionStore, Scheduler scheduler) {
        if (delegate == null) {
            throw new IllegalArgumentException("delegate must not be null");
        }

        if (sessionStore == null) {
            throw new IllegalArgumentException("sessionStore must not be null");
        }

        if (scheduler == null) {
            throw new IllegalArgumentException("scheduler must not be null");
        }

        this.sessionStore = sessionStore;
        this.scheduler = scheduler;
        this.delegate = delegate;
    }

    @Override
    public void onUser(final TLUser user) {
        // The listener call returns at once. handleUser runs later on the scheduler, and the same
        // deferral is used by every callback below.
        RxAsync.of(scheduler).execute(new Runnable() {
            @Override
            public void run() {
                handleUser(user);
            }
        });
    }

    private void handleUser(TLUser user) {
        // A failed result is logged and dropped; it is not retried and no exception is thrown.
        if (!delegate.handleUser(user)) {
            TPLog.error(TAG, "[onUser] handler failed");
        }
    }

    @Override
    public void onAccountUpdate(final TLAccountUpdate update) {
        RxAsync.of(scheduler).execute(new Runnable() {
            @Override
            public void run() {
                handleAccountUpdate(update);
            }
        });
    }

    private void handleAccountUpdate(TLAccountUpdate update) {
        // Single account updates are checked against sessionStore.getAccountSeq(). One that fails
        // SeqValidator is dropped with a debug log and never reaches the delegate.
        int accSeq = sessionStore.getAccountSeq();
        if (!SeqValidator.validateUpdate(update, accSeq)) {
            TPLog.debug(TAG,
                    "[onAccountUpdate] skip; " +
                            "accSeq: %s, " +
                            "updateSeq: %s",
                    accSeq,
                    update.getSeq()
            );
            return;
        }

        // Unlike the batch path, a single account update that passes never writes a new sequence
        // to sessionStore.
        if (!delegate.handleAccountUpdate(update)) {
            TPLog.error(TAG, "[onAccountUpdate] handler failed");
        }
    }

    @Override
    public void onUserUpdate(final TLUserUpdate update) {
        RxAsync.of(scheduler).execute(new Runnable() {
            @Override
            public void run() {
                handleUserUpdate(update);
            }
        });
    }

    private void handleUserUpdate(TLUserUpdate update) {
        int organizationId = update.getOrganizationId();
        // User updates are validated per organization, against the value getUserSeq returns for
        // the update's organization id.
        int userSeq = sessionStore.getUserSeq(organizationId);
        if (!SeqValidator.validateUpdate(update, userSeq)) {
            TPLog.debug(TAG,
                    "[onUserUpdate] skip; " +
                            "userSeq: %s, " +
                            "updateSeq: %s",
                    userSeq,
                    update.getSeq()
            );
            return;
        }

        // As with single account updates, passing here does not change the stored user sequence.
        if (!delegate.handleUserUpdate(update)) {
            TPLog.error(TAG, "[onUserUpdate] handler failed");
        }
    }

    @Override
    public void onTransientUpdate(final TLTransientUpdate update) {
        RxAsync.of(scheduler).execute(new Runnable() {
            @Override
            public void run() {
                handleTransientUpdate(update);
            }
        });
    }

    private void handleTransientUpdate(TLTransientUpdate update) {
        // Transient updates skip SeqValidator and sessionStore entirely, so they are neither
        // filtered nor recorded.
        if (!delegate.handleTransientUpdate(update)) {
            TPLog.error(TAG, "[onTransientUpdate] handler failed");
        }
    }

    @Override
    public void onAccountUpdates(UpdatesManager manager, final AccountUpdates updates) {
        // manager is copied into a final local because the anonymous Runnable can only capture
        // final or effectively final locals.
        final UpdatesManager finalManager = manager;
        RxAsync.of(scheduler).execute(new Runnable() {
            @Override
            public void run() {
                handleAccountUpdates(updates, finalManager);
            }
        });
    }

    private void handleAccountUpdates(AccountUpdates updates, UpdatesManager manager) {
        int accSeq = sessionStore.getAccountSeq();
        // A rejected batch leaves the stored sequence unchanged and also skips the organization
        // hooks.
        if (!SeqValidator.validateUpdates(updates, accSeq)) {
            TPLog.debug(TAG,
                    "[onAccountUpdates] skip; " +
                            "accSeq: %s, " +
                            "firstSeq: %s, " +
                            "lastSeq: %s",
                    accSeq,
                    updates.getFirstId(),
                    updates.getLastId()
            );
            return;
        }

        // Join and leave entries are dispatched to the subclass before the delegate sees the
        // batch, so onOrganizationJoin and onOrganizationLeave always run first.
        handleOrganizationUpdates(manager, updates);

        if (!delegate.handleAccountUpdates(updates)) {
            TPLog.error(TAG, "[onAccountUpdates] handler failed");
        }

        // The sequence is recorded after the delegate runs, and also when it returns false,
        // because that result is only logged. For example, a batch with firstId 11 and lastId 15
        // calls setAccountSeq(11, 15).
        sessionStore.setAccountSeq(updates.getFirstId(), updates.getLastId());
    }

    @Override
    public void onUserUpdates(UpdatesManager manager, final UserUpdates updates) {
        RxAsync.of(scheduler).execute(new Runnable() {
            @Override
            public void run() {
                handleUserUpdates(updates);
            }
        });
    }

    private void handleUserUpdates(UserUpdates updates) {
        // The batch's getOrganizationId() is the organization key both for the getUserSeq lookup
        // and for the later setUserSeq call.
        int organizationId = updates.getOrganizationId();
        int userSeq = sessionStore.getUserSeq(organizationId);
        // The batch is checked against the sequence of its own organization, so different
        // organizations advance independently.
        if (!SeqValidator.validateUpdates(updates, userSeq)) {
            TPLog.debug(TAG,
                    "[onUserUpdates] skip; " +
                            "orgRid: %s, " +
                            "userSeq: %s, " +
                            "firstSeq: %s, " +
                            "lastSeq: %s",
                    organizationId,
                    userSeq,
                    updates.getFirstId(),
                    updates.getLastId()
            );
            return;
        }

        if (!delegate.handleUserUpdates(updates)) {
            TPLog.error(TAG, "[onUserUpdates] handler failed");
        }

        // As in the account path, the sequence advances whether or not the delegate succeeded.
        sessionStore.setUserSeq(organizationId, updates.getFirstId(), updates.getLastId());
    }

    @Override
    public void onTransientUpdates(UpdatesManager manager, final TransientUpdates updates) {
        RxAsync.of(scheduler).execute(new Runnable() {
            @Override
            public void run() {
                handleTransientUpdates(updates);
            }
        });
    }

    private void handleTransientUpdates(TransientUpdates updates) {
        if (!delegate.handleTransientUpdates(updates)) {
            TPLog.error(TAG, "[onTransientUpdates] handler failed");
        }
    }

    @Override
    public void onSyncStarted(UpdatesManager manager, final int organizationId) {
        RxAsync.of(scheduler).execute(new Runnable() {
            @Override
            public void run() {
                // onSyncStarted is reported to the delegate as the start of an account sync for
                // that organization.
                switchOrganization(organizationId);
            }
        });
    }

    private void switchOrganization(int organizationId) {
        if (!delegate.handleAccountSyncStarted(organizationId)) {
            TPLog.error(TAG, "[onAccountSyncStarted] handler failed");
        }
    }

    @Override
    public void onSyncStatus(UpdatesManager manager, final int organizationId, final UpdatesManager.SyncStatus syncStatus) {
        RxAsync.of(scheduler).execute(new Runnable() {
            @Override
            public void run() {
                handleAccountSyncCompleted(syncStatus, organizationId);
            }
        });
    }

    private void handleAccountSyncCompleted(UpdatesManager.SyncStatus syncStatus, int organizationId) {
        Status status;
        // Success is checked first, then cancellation, then an error. A status that matches none
        // of these still maps to FAILED, but it is logged differently.
        if (syncStatus.isSuccess()) {
            status = Status.OK;
        } else if (syncStatus.isCanceled()) {
            status = Status.CANCELED;
        } else if (syncStatus.getError() != null) {
            TPLog.error(TAG, "[onAccountSyncCompleted] failed(%s): %s", organizationId, syncStatus.getError());
            status = Status.FAILED;
        } else {
            TPLog.error(TAG, "[onAccountSyncCompleted] unexpected syncStatus(%s): %s", organizationId, syncStatus);
            status = Status.FAILED;
        }

        if (!delegate.handleAccountSyncCompleted(organizationId, status)) {
            TPLog.error(TAG, "[onAccountSyncCompleted] handler failed");
        }
    }

    @Override
    public void onSyncProgress(UpdatesManager manager, final int organizationId, final int userId) {
        RxAsync.of(scheduler).execute(new Runnable() {
            @Override
            public void run() {
                // onSyncProgress is forwarded as the start of a user sync within the organization.
                handleUserSyncStarted(organizationId, userId);
            }
        });
    }

    private void handleUserSyncStarted(int organizationId, int userId) {
        if (!delegate.handleUserSyncStarted(organizationId, userId)) {
            TPLog.error(TAG, "[onUserSyncStarted] handler failed");
        }
    }

    @Override
    public void onSyncFinished(UpdatesManager manager, final int organizationId, final int userId, final UpdatesManager.SyncStatus syncStatus) {
        RxAsync.of(scheduler).execute(new Runnable() {
            @Override
            public void run() {
                // handleUserSyncCompleted takes userId before organizationId, the reverse of this
                // callback's order, and passes them on to the delegate as organizationId, userId.
                handleUserSyncCompleted(syncStatus, userId, organizationId);
            }
        });
    }

    private void handleUserSyncCompleted(UpdatesManager.SyncStatus syncStatus, int userId, int organizationId) {
        Status status;
        if (syncStatus.isSuccess()) {
            status = Status.OK;
        } else if (syncStatus.isCanceled()) {
            status = Status.CANCELED;
        } else if (syncStatus.getError() != null) {
            // These user-sync logs record userId only. The account-sync logs above record
            // organizationId.
            TPLog.error(TAG, "[onUserSyncCompleted] failed(%s): %s", userId, syncStatus.getError());
            status = Status.FAILED;
        } else {
            TPLog.error(TAG, "[onUserSyncCompleted] unexpected syncStatus(%s): %s", userId, syncStatus);
            status = Status.FAILED;
        }

        if (!delegate.handleUserSyncCompleted(organizationId, userId, status)) {
            TPLog.error(TAG, "[onUserSyncCompleted] handler failed");
        }
    }

    /**
     * Entries are visited in list order, and only join and leave types are acted on. A join passes
     * the organization id and token to onOrganizationJoin. A leave passes the manager and organization
     * id to onOrganizationLeave.
     */
    private void handleOrganizationUpdates(UpdatesManager manager, AccountUpdates updates) {
        for (TLAccountUpdate i : updates.getUpdates()) {
            if (i instanceof TLAccountUpdateJoinOrganization) {
                TLAccountUpdateJoinOrganization join = (TLAccountUpdateJoinOrganization) i;
                // The hooks run inline on the scheduler thread. A hook that throws therefore stops
                // the delegate call and the sequence update for the whole batch.
                onOrganizationJoin(join.getOrganizationId(), join.getOrganizationToken());
            } else if (i instanceof TLAccountUpdateLeaveOrganization) {
                TLAccountUpdateLeaveOrganization logout = (TLAccountUpdateLeaveOrganization) i;
                onOrganizationLeave(manager, logout.getOrganizationId());
            }
        }
    }

    // Called when the account has left an organization.
    protected abstract void onOrganizationLeave(UpdatesManager manager,
                                        Integer orgRid);

    // Called when the account has joined an organization.
    protected abstract void onOrganizationJoin(Integer id, String message);
}
