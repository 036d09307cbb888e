/*
 * Routes update messages arriving on a session to per-organization update managers, and passes
 * what those managers report on to a user-supplied listener. Each session callback is queued on
 * one shared sequential executor, then dispatched by message type: user updates go to the
 * organization's existing user manager, account updates go to the single account manager, and
 * transient updates go to a manager created on demand. The managers report back through the
 * onUpdates and onSync hooks, which forward to the current listener. When the listener is wrapped,
 * those calls are re-queued on a second sequential executor. Session confirm, drop and reconnect
 * events resume auto sync, pause timers, and clear transient state.
 */
package com.cyroro.im.java.sdk.protocol;

import com.cyroro.im.java.common.concurrency.SequentialExecutor;
import com.cyroro.im.java.common.loging.LoggerFactory;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdates;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdates;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdates;
import com.cyroro.im.java.tl.base.TLType;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import org.slf4j.Logger;

class UpdatesManagerImpl extends AbstractUpdatesManager {

    private final Logger logger = LoggerFactory.getLogger(getClass());

    private final Session session;

    private final AuthenticationStatusProvider authenticationStatusProvider;
    /**
     * Keyed by organization id. Entries are added or replaced only by obtainUserUpdatesManager and
     * removed by removeOrganization; incoming user updates never create an entry.
     */
    private final Map<Integer, UserUpdatesManager> userUpdatesManagers = new TreeMap<>();
    /**
     * Filled lazily by dispatchTransientUpdates, and emptied on reconnect or per organization on
     * unregister.
     */
    private final Map<Integer, TransientUpdatesManger> transientUpdatesManagers =
            new TreeMap<>();

    private final Session.Listener sessionListener = new Session.Listener() {

        @Override
        public void onOpened(Session session) {
        }

        @Override
        public void onClosed(Session session) {
        }

        @Override
        public void onConfirmed(Session session, int i) {
            // Only a confirmation value of 1 resumes auto sync on every manager; other values
            // change nothing here.
            if (i == 1) {
                runSequentially(UpdatesManagerImpl.this::onResume);
            }
        }

        @Override
        public void onDropped(Session session, int i) {
            // Only a drop value of 0 pauses. Timers are cancelled but managers stay in their map,
            // so a later resume can restart them.
            if (i == 0) {
                runSequentially(UpdatesManagerImpl.this::onPause);
            }
        }

        @Override
        public void onReconnecting(Session session) {
            // Transient state does not survive a reconnect; the next transient update for an
            // organization builds a fresh manager.
            runSequentially(UpdatesManagerImpl.this::clearTransientUpdatesManagers);
        }

        @Override
        public void onError(Session session, Exception e) {
        }

        @Override
        public void onMessage(Session session, TLType type) {
            // Dispatch is queued on the same executor as the sync, remove, pause and resume tasks
            // that also read and change the manager maps.
            runSequentially(() -> dispatchUpdates(type));
        }

        // Messages of any other type fall through all three checks and are ignored without
        // logging.
        private void dispatchUpdates(TLType type) {
            if (type instanceof TLUserUpdates) {
                UpdatesManagerImpl.this.dispatchUserUpdates((TLUserUpdates) type);
            } else if (type instanceof TLAccountUpdates) {
                UpdatesManagerImpl.this.dispatchAccountUpdates((TLAccountUpdates) type);
            } else if (type instanceof TLTransientUpdates) {
                UpdatesManagerImpl.this
                        .dispatchTransientUpdates((TLTransientUpdates) type);
            }
        }
    };

    /**
     * The one account-level manager, built in the constructor and shared by every account sync and
     * account update.
     */
    private final AccountUpdatesManager accountUpdatesManager;

    final ScheduledExecutorService scheduledExecutor;
    final SequentialExecutor sequentialExecutor;

    final RealTimeClockProvider clockProvider;

    UpdatesManagerImpl(Session session,
            AuthenticationStatusProvider authenticationStatusProvider,
            ScheduledExecutorService scheduledExecutor,
            RealTimeClockProvider clockProvider) {
        this.session = session;
        this.authenticationStatusProvider = authenticationStatusProvider;
        this.scheduledExecutor = scheduledExecutor;
        // This executor is handed to every manager created here. ListenerWrapper builds a separate
        // one on the same scheduled executor for listener delivery.
        this.sequentialExecutor = new SequentialExecutor(scheduledExecutor);
        // The listener starts as the no-op so it is never null. Field initializers run before this
        // body, so noopListener already exists.
        this.listener = noopListener;
        accountUpdatesManager =
                new AccountUpdatesManager(this, session, authenticationStatusProvider,
                        scheduledExecutor, sequentialExecutor);
        session.addListener(sessionListener);
        this.clockProvider = clockProvider;
    }

    void runSequentially(Runnable runnable) {
        sequentialExecutor.execute(runnable);
    }

    /**
     * Volatile so a listener set from any thread is seen by tasks running on executor threads.
     */
    private volatile Listener listener;

    /**
     * Null restores the logging no-op. Each non-null listener gets a new wrapper with its own
     * executor, so callbacks already queued on an earlier wrapper still reach that earlier
     * delegate.
     */
    @Override
    public void setListener(Listener listener) {
        if (listener == null) {
            this.listener = noopListener;
        } else {
            this.listener = new ListenerWrapper(listener);
        }
    }

    /**
     * Stands in when no listener is set, logging a warning for each event instead of delivering
     * it.
     */
    private final Listener noopListener = new Listener() {

        @Override
        public void onAccountUpdates(UpdatesManager manager, AccountUpdates updates) {
            logger.warn("No logger provided");
        }

        @Override
        public void onUserUpdates(UpdatesManager manager, UserUpdates updates) {
            logger.warn("No logger provided");
        }

        @Override
        public void onTransientUpdates(UpdatesManager manager, TransientUpdates updates) {
            logger.warn("No logger provided");
        }

        @Override
        public void onSyncStarted(UpdatesManager manager, int organizationId) {
            logger.warn("No logger provided");
        }

        @Override
        public void onSyncStatus(UpdatesManager manager, int organizationId,
                SyncStatus syncStatus) {
            logger.warn("No logger provided");
        }

        @Override
        public void onSyncProgress(UpdatesManager manager, int fromSeq, int toSeq) {
            logger.warn("No logger provided");
        }

        @Override
        public void onSyncFinished(UpdatesManager manager, int fromSeq, int toSeq,
                SyncStatus status) {
            logger.warn("No logger provided");
        }
    };

    /**
     * A cached manager is reused only when its doSync string equals the one requested. For
     * example, if organization 5 holds a manager with "a" and "b" is requested, a new manager
     * replaces it in the map. A null doSync never matches, so a new manager is built each time.
     */
    private UserUpdatesManager obtainUserUpdatesManager(int organizationId,
            String doSync) {
        UserUpdatesManager manager = userUpdatesManagers.get(organizationId);
        if (manager == null || !manager.doSync().equals(doSync)) {
            manager = new UserUpdatesManager(organizationId, doSync, this, session,
                    authenticationStatusProvider, scheduledExecutor, sequentialExecutor);
            userUpdatesManagers.put(organizationId, manager);
        }
        return manager;
    }

    /**
     * Start account synchronization process
     *
     * @see AccountUpdatesManager#sync(int)
     */
    final void syncAccount(int fromSeq) {
        accountUpdatesManager.manualSync(fromSeq);
    }

    @Override
    public void syncAccountFrom(int fromSeq) {
        // The public entry points only queue work; the sync itself runs later on the sequential
        // executor.
        runSequentially(() -> syncAccount(fromSeq));
    }

    final void syncUser(int organizationId, String doSync, int fromSeq) {
        // Looks up or creates the organization's manager, then starts a manual sync from the given
        // sequence.
        obtainUserUpdatesManager(organizationId, doSync).manualSync(fromSeq);
    }

    @Override
    public void syncUserFrom(int organizationId, String doSync, int fromSeq) {
        runSequentially(() -> syncUser(organizationId, doSync, fromSeq));
    }

    @Override
    public void unregisterOrganization(int organizationId, String doSync) {
        // Removal is queued like the other map changes.
        runSequentially(() -> removeOrganization(organizationId));
    }

    /**
     * Remove all resources associated with specified organization
     *
     * @param organizationId organization identity
     */
    final void removeOrganization(int organizationId) {
        // Each manager is stopped or reset before it leaves its map. An organization with no
        // managers is a no-op.
        UserUpdatesManager updatesManager = userUpdatesManagers.get(organizationId);
        if (updatesManager != null) {
            updatesManager.stop();
            userUpdatesManagers.remove(organizationId);
        }
        TransientUpdatesManger transientManager =
                transientUpdatesManagers.get(organizationId);
        if (transientManager != null) {
            transientManager.reset();
            transientUpdatesManagers.remove(organizationId);
        }
    }

    @Override
    void onUpdates(Updates<?> updates) {
        if (updates instanceof UserUpdates) {
            listener.onUserUpdates(this, (UserUpdates) updates);
        } else if (updates instanceof AccountUpdates) {
            listener.onAccountUpdates(this, (AccountUpdates) updates);
        } else {
            logger.error("Unsupported Updates<?> type `{}`", updates.getClass().getName());
        }
    }

    @Override
    void onTransientUpdates(TransientUpdates updates) {
        listener.onTransientUpdates(this, updates);
    }

    @Override
    void onAccountSyncStarted(int organizationId) {
        listener.onSyncStarted(this, organizationId);
    }

    @Override
    void onAccountSyncFinished(int organizationId, boolean success, Throwable cause) {
        // Success reuses the shared SyncSuccess instance; failure wraps the given cause, which is
        // passed through as is.
        SyncStatus status = success ? SyncSuccess.INSTANCE : new SyncFailed(cause);
        listener.onSyncStatus(this, organizationId, status);
    }

    @Override
    void onUserSyncStarted(int from, int to) {
        // The start of a user sync is reported to the listener as progress over the from-to range.
        listener.onSyncProgress(this, from, to);
    }

    @Override
    void onUserSyncFinished(int count, int seq, boolean success, Throwable cause) {
        // Built the same way as the account sync status, then passed with count and seq to
        // onSyncFinished.
        SyncStatus status = success ? SyncSuccess.INSTANCE : new SyncFailed(cause);
        listener.onSyncFinished(this, count, seq, status);
    }

    private void dispatchUserUpdates(TLUserUpdates updates) {
        // No manager is created here, so user updates arriving before syncUserFrom has registered
        // the organization are logged and dropped.
        UserUpdatesManager updatesManager =
                userUpdatesManagers.get(updates.getOrganizationId());
        if (updatesManager != null) {
            updatesManager.onUpdates(updates);
        } else {
            logger.warn("Received updates for unsynchronized organization. updates = {}",
                    updates);
        }
    }

    private void dispatchAccountUpdates(TLAccountUpdates updates) {
        accountUpdatesManager.onUpdates(updates);
    }

    private void dispatchTransientUpdates(TLTransientUpdates updates) {
        TransientUpdatesManger transientManager =
                transientUpdatesManagers.get(updates.getOrganizationId());
        // The first transient update for an organization creates its manager, which then handles
        // this and later updates.
        if (transientManager == null) {
            transientManager =
                    new TransientUpdatesManger(this, updates.getOrganizationId());
            transientUpdatesManagers
                    .put(updates.getOrganizationId(), transientManager);
        }
        transientManager.onUpdates(updates);
    }

    final void clearTransientUpdatesManagers() {
        // Every manager is reset before the map is cleared, so none is dropped while still holding
        // state.
        for (TransientUpdatesManger manger : transientUpdatesManagers.values()) {
            manger.reset();
        }
        transientUpdatesManagers.clear();
    }

    final void onResume() {
        resumeAll();
    }

    final void onPause() {
        pauseAll();
    }

    /**
     * Enables auto sync for all updates managers.
     */
    private void resumeAll() {
        // The account manager resumes first, then each user manager in ascending organization id
        // order, as set by the TreeMap.
        accountUpdatesManager.autoSync();
        for (UserUpdatesManager manager : userUpdatesManagers.values()) {
            manager.autoSync();
        }
    }

    private void pauseAll() {
        // Mirrors resumeAll, but only cancels timers; no manager is stopped or removed.
        accountUpdatesManager.cancelTimers();
        for (UserUpdatesManager manager : userUpdatesManagers.values()) {
            manager.cancelTimers();
        }
    }

    /**
     * Decouples listener code from update processing: each callback is queued on the wrapper's own
     * sequential executor and runs there inside runSafely.
     */
    final class ListenerWrapper implements Listener {

        private final Executor executor;

        private final Listener delegate;

        public ListenerWrapper(Listener delegate) {
            this.executor = new SequentialExecutor(scheduledExecutor);
            this.delegate = delegate;
        }

        private void executeAsync(Runnable runnable) {
            // runSafely runs inside the queued task, so an exception from the delegate is caught
            // before it reaches the executor.
            executor.execute(() -> runSafely(runnable));
        }

        final void runSafely(Runnable runnable) {
            try {
                runnable.run();
            } catch (Exception e) {
                logger.warn("Exception thrown in UpdatesManager.Listener implementation");
            }
        }

        private void forwardAccountUpdates(UpdatesManager manager,
                AccountUpdates updates) {
            delegate.onAccountUpdates(manager, updates);
        }

        @Override
        public void onAccountUpdates(UpdatesManager manager, AccountUpdates updates) {
            executeAsync(() -> forwardAccountUpdates(manager, updates));
        }

        private void forwardUserUpdates(UpdatesManager manager, UserUpdates updates) {
            delegate.onUserUpdates(manager, updates);
        }

        @Override
        public void onUserUpdates(UpdatesManager manager, UserUpdates updates) {
            executeAsync(() -> forwardUserUpdates(manager, updates));
        }

        private void forwardTransientUpdates(UpdatesManager manager,
                TransientUpdates updates) {
            delegate.onTransientUpdates(manager, updates);
        }

        @Override
        public void onTransientUpdates(UpdatesManager manager, TransientUpdates updates) {
            executeAsync(() -> forwardTransientUpdates(manager, updates));
        }

        private void forwardSyncStarted(UpdatesManager manager, int organizationId) {
            delegate.onSyncStarted(manager, organizationId);
        }

        @Override
        public void onSyncStarted(UpdatesManager manager, int organizationId) {
            executeAsync(() -> forwardSyncStarted(manager, organizationId));
        }

        private void forwardSyncCompleted(UpdatesManager manager, int organizationId,
                SyncStatus syncStatus) {
            delegate.onSyncStatus(manager, organizationId, syncStatus);
        }

        @Override
        public void onSyncStatus(UpdatesManager manager, int organizationId,
                SyncStatus syncStatus) {
            // Forwards to the delegate's onSyncStatus, despite the helper's name.
            executeAsync(() -> forwardSyncCompleted(manager, organizationId, syncStatus));
        }

        private void forwardSyncProgress(UpdatesManager manager, int fromSeq,
                int toSeq) {
            delegate.onSyncProgress(manager, fromSeq, toSeq);
        }

        @Override
        public void onSyncProgress(UpdatesManager manager, int fromSeq, int toSeq) {
            executeAsync(() -> forwardSyncProgress(manager, fromSeq, toSeq));
        }

        final void forwardSyncFinished(UpdatesManager manager, int count, int seq,
                SyncStatus status) {
            delegate.onSyncFinished(manager, count, seq, status);
        }

        @Override
        public void onSyncFinished(UpdatesManager manager, int count, int seq,
                SyncStatus status) {
            // Values are captured when the call is made, so the delegate sees them exactly as
            // passed, even though it runs later.
            executeAsync(() -> forwardSyncFinished(manager, count, seq, status));
        }
    }

}
