/*
 * Applies server state and update batches to local storage through the DAO manager, routes
 * individual updates to per-category handlers, and forwards sync events and batches to registered
 * UpdatesHandler instances. Sync lifecycle calls and large batches toggle flags in a shared
 * UpdatingState, and changes are published as snapshots through a BehaviorSubject exposed by
 * observeState. Handlers that touch storage catch any Throwable, log it and return false, while
 * sync lifecycle calls always return true. Batch methods store the entities a batch carries first,
 * then dispatch its updates, then notify listeners.
 */
package com.cyroro.im.sdk.session;

import android.content.Context;

import com.cyroro.im.java.sdk.protocol.AccountUpdates;
import com.cyroro.im.java.sdk.protocol.TransientUpdates;
import com.cyroro.im.java.sdk.protocol.UserUpdates;
import com.cyroro.im.java.tl.api.models.TLUser;
import com.cyroro.im.java.tl.api.models.account.TLGetNotifySettingsResponse;
import com.cyroro.im.java.tl.api.models.config.TLConfig;
import com.cyroro.im.java.tl.api.models.contacts.TLContacts;
import com.cyroro.im.java.tl.api.models.contacts.TLContactsImpl;
import com.cyroro.im.java.tl.api.models.conversation.TLConversations;
import com.cyroro.im.java.tl.api.models.conversation.TLConversationsImpl;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdate;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdate;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdate;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.call.CallListener;
import com.cyroro.im.sdk.config.ConfigFactory;
import com.cyroro.im.sdk.config.ConfigStore;
import com.cyroro.im.sdk.contacts.PhoneContactsManager;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.event.InitCompletedEvent;
import com.cyroro.im.sdk.model.factory.OrganizationFactory;
import com.cyroro.im.sdk.typing.TypingListener;
import com.cyroro.im.sdk.util.RxBus;

import dagger.Lazy;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class StateHandlerImpl implements StateHandler, UpdatingProvider {

    /**
     * Account-level and per-organization syncing and updating flags behind the snapshots; the
     * syncing flags decide whether a large batch may clear its own updating flag.
     */
    private final UpdatingState updatingState = new UpdatingState();
    /**
     * A BehaviorSubject replays the latest snapshot to each new subscriber, but nothing is emitted
     * before the first emitSnapshot call.
     */
    private final BehaviorSubject<UpdatingStateSnapshot> snapshotSubject = BehaviorSubject.create();

    /**
     * Fan-out to handlers added through registerUpdatesHandler; batches reach it only after their
     * storage and dispatch steps succeed.
     */
    private final TPUpdatesNotifier updatesNotifier = new TPUpdatesNotifier();

    private final ConfigStore configStore;
    /**
     * Dagger Lazy: get() creates the DaoManager on first call and returns the same instance
     * afterwards; this class and the category handlers share this one Lazy.
     */
    private final Lazy<DaoManager> daoManager;

    private final TPAccountUpdatesHandler accountUpdatesHandler;
    private final TPTransientUpdatesHandler transientUpdatesHandler;
    private final TPUserUpdatesHandler userUpdatesHandler;

    /**
     * The three category handlers are built once here; the context and the contacts manager go
     * only to the handlers whose factories take them.
     */
    public StateHandlerImpl(Context context, ConfigStore configStore,
                            Lazy<DaoManager> daoManager, PhoneContactsManager contactsManager) {

        this.configStore = configStore;
        this.daoManager = daoManager;
        this.accountUpdatesHandler = TPAccountUpdatesHandler.create(context, daoManager, contactsManager);
        this.transientUpdatesHandler = TPTransientUpdatesHandler.create(daoManager);
        this.userUpdatesHandler = TPUserUpdatesHandler.create(context, daoManager);
    }

    @Override
    @Deprecated
    public void addTypingListener(TypingListener typingListener) {
        transientUpdatesHandler.registerTypingListener(typingListener);
    }

    @Override
    @Deprecated
    public void addCallListener(CallListener callListener) {
        // Registered with both the transient and the user update handlers so it receives call
        // events routed through either.
        transientUpdatesHandler.registerCallListener(callListener);
        userUpdatesHandler.registerCallListener(callListener);
    }

    @Override
    public void registerUpdatesHandler(UpdatesHandler updatesHandler) {
        updatesNotifier.addHandler(updatesHandler);
    }

    @Override
    public boolean handleConfig(TLConfig config) {
        boolean success = true;
        try {
            // ConfigFactory converts the TL model before storing; a conversion or storage failure
            // is caught below and reported as false.
            configStore.save(ConfigFactory.fromTlConfig(config));
            TPLog.debug("StateHandler", "[handleConfig] config saved");
        } catch (Throwable e) {
            TPLog.error("StateHandler", "[handleConfig] failed: %s", e);
            success = false;
        }
        return success;
    }

    @Override
    public boolean handleAccountState(TLGetNotifySettingsResponse response) {
        boolean success = true;
        try {
            TPLog.debug("StateHandler", "[handleAccountState] settings: TLGetNotifySettingsResponse");

            // Account settings and per-user settings from the response are stored in one batch
            // call.
            daoManager.get().getNotifySettingsDao().saveSettingsBatch(response.getAccountSettings(), response.getUserSettings());

            // The account is flagged as initialized only after the settings are stored; if saving
            // throws, the flag is not set.
            daoManager.get().getMeDao().setAccountInited(true);
        } catch (Throwable e) {
            TPLog.error("StateHandler", "[handleAccountState] failed: %s", e);
            success = false;
        }
        return success;
    }

    @Override
    public boolean handleUserState(int orgRid, TLContacts contacts, TLConversations conversations) {
        boolean success = true;
        try {
            TPLog.debug("StateHandler", "[handleUserState] orgRid: %s, contacts: %s, conversations: %s",
                    orgRid,
                    (contacts instanceof TLContactsImpl) ? "TLContactsImpl" : "TLContactsNotModified",
                    (conversations instanceof TLConversationsImpl) ? "TLConversationsImpl" : "TLConversationsSlice");

            // Only a full contacts payload is stored; any other TLContacts type skips this block
            // and the stored contacts stay as they are.
            if (contacts instanceof TLContactsImpl) {
                TLContactsImpl impl = ((TLContactsImpl) contacts);
                // Users are saved first, then the contacts are upserted under this organization.
                daoManager.get().getUsersDao().saveUsers(impl.getUsers());
                daoManager.get().getContactsDao().upsertContacts(orgRid, impl.getContacts());
            }
            // Conversations are converted for every variant, full or slice.
            daoManager.get().convertConversations(orgRid, conversations);

            // Marking the organization initialized and posting InitCompletedEvent happen only when
            // all storage steps above succeed; a failure skips both and returns false.
            daoManager.get().getMeDao().setOrgInited(orgRid, true);

            RxBus.getInstance().post(new InitCompletedEvent(orgRid));
        } catch (Throwable e) {
            TPLog.error("StateHandler", "[handleUserState] failed: %s", e);
            success = false;
        }
        return success;
    }

    @Override
    public boolean handleAccountSyncStarted(int seq) {
        TPLog.warn("StateHandler", "[handleAccountSyncStarted] seq: %s", seq);
        // Set without emitting a snapshot, so observers see it only in the next snapshot emitted.
        updatingState.setAccSyncing(true);
        updatesNotifier.onAccountSyncStarted(seq);

        return true;
    }

    @Override
    public boolean handleAccountSyncCompleted(int seq, Status status) {
        TPLog.warn("StateHandler", "[handleAccountSyncCompleted] seq: %s, status: %s", seq, status);
        // Completion clears both flags, including an updating flag a large batch left set because
        // a sync was running, and publishes the result whatever the status.
        updatingState.setAccSyncing(false);
        updatingState.setAccUpdating(false);
        emitSnapshot();

        updatesNotifier.onAccountSyncCompleted(seq, status);

        return true;
    }

    @Override
    public boolean handleUserSyncStarted(int orgRid, int seq) {
        TPLog.warn("StateHandler", "[handleUserSyncStarted] orgRid: %s, seq: %s", orgRid, seq);
        updatingState.putOrgSyncing(orgRid, true);
        updatesNotifier.onUserSyncStarted(orgRid, seq);

        return true;
    }

    @Override
    public boolean handleUserSyncCompleted(int orgRid, int seq, Status status) {
        TPLog.warn("StateHandler", "[handleUserSyncCompleted] org_id: %s, seq: %s, status: %s",
                orgRid, seq, status);
        updatingState.putOrgSyncing(orgRid, false);
        updatingState.putOrgUpdating(orgRid, false);
        emitSnapshot();

        updatesNotifier.onUserSyncCompleted(orgRid, seq, status);

        return true;
    }

    @Override
    public boolean handleAccountUpdates(AccountUpdates accountUpdates) {
        int size = accountUpdates.getUpdates().size();
        TPLog.warn("StateHandler", "[handleAccountUpdates] firstSeq: %s, lastSeq: %s, size: %s",
                accountUpdates.getFirstId(),
                accountUpdates.getLastId(),
                size);

        // Batches of three or more updates count as long: a batch of 3 raises the updating flag
        // and emits a snapshot, a batch of 2 changes no state.
        boolean isLong = size >= 3;
        if (isLong) {
            updatingState.setAccUpdating(true);
            emitSnapshot();
        }

        try {
            // Organizations carried by the batch are stored before its updates are dispatched; the
            // notifier hears of the batch only after both steps succeed.
            daoManager.get().getOrganizationsDao().saveOrganizations(
                    OrganizationFactory.createList(accountUpdates.getOrganizations()));

            accountUpdatesHandler.handleUpdates(accountUpdates.getUpdates());
            TPLog.warn("StateHandler", "[handleAccountUpdates] completed");
            updatesNotifier.onAccountUpdates(accountUpdates);
        } catch (Throwable e) {
            // The early return of false still runs the finally block below.
            TPLog.logException("StateHandler", e, "[handleAccountUpdates] failed: %s", e);
            return false;
        } finally {
            // The flag is cleared only when no account sync is running; during a sync it stays set
            // until handleAccountSyncCompleted clears it, so observers keep seeing the updating
            // state between the batches of that sync.
            if (isLong && !updatingState.isAccSyncing()) {
                updatingState.setAccUpdating(false);
                emitSnapshot();
            }
        }

        return true;
    }

    @Override
    public boolean handleUserUpdates(UserUpdates userUpdates) {
        int size = userUpdates.getUpdates().size();
        TPLog.warn("StateHandler", "[handleUserUpdates] firstSeq: %s, lastSeq: %s, size: %s",
                userUpdates.getFirstId(),
                userUpdates.getLastId(),
                size);

        // Same three-update threshold as account batches, but the flag is kept per organization
        // id.
        boolean isLong = size >= 3;
        int orgRid = userUpdates.getOrganizationId();
        if (isLong) {
            updatingState.putOrgUpdating(orgRid, true);
            emitSnapshot();
        }

        try {
            // Users, chats, channels and external users are stored before the updates are
            // dispatched; chats and channels are keyed by this batch's organization.
            daoManager.get().getUsersDao().saveUsers(userUpdates.getUsers());
            daoManager.get().getChatsDao().saveChats(orgRid, userUpdates.getChats());
            daoManager.get().getChannelsDao().saveChannels(orgRid, userUpdates.getChannels());
            daoManager.get().getExternalUsersDao().saveExternalUsers(userUpdates.getExternalUsers());

            userUpdatesHandler.handleUpdates(userUpdates.getUpdates());
            updatesNotifier.onUserUpdates(userUpdates);
        } catch (Throwable e) {
            TPLog.logException("StateHandler", e, "[handleUserUpdates] failed: %s", e);
            return false;
        } finally {
            // Cleared only if this organization is not syncing; otherwise handleUserSyncCompleted
            // clears it for that orgRid.
            if (isLong && !updatingState.isOrgSyncing(orgRid)) {
                updatingState.putOrgUpdating(orgRid, false);
                emitSnapshot();
            }
        }

        return true;
    }

    @Override
    public boolean handleTransientUpdates(TransientUpdates transientUpdates) {
        int size = transientUpdates.getUpdates().size();
        TPLog.debug("StateHandler", "[handleTransientUpdates] useq: %s, size: %s",
                transientUpdates.getSequence(),
                size);

        boolean success = true;
        try {
            //noinspection ConstantConditions
            int orgRid = transientUpdates.getUpdates().get(0).getOrganizationId();
            daoManager.get().getUsersDao().saveUsers(transientUpdates.getUsers());
            daoManager.get().getChatsDao().saveChats(orgRid, transientUpdates.getChats());
            daoManager.get().getChannelsDao().saveChannels(orgRid, transientUpdates.getChannels());

            // Updates are dispatched one by one; an exception stops the loop, skips the notifier
            // and returns false, leaving earlier updates applied.
            for (TLTransientUpdate update : transientUpdates.getUpdates()) {
                transientUpdatesHandler.dispatch(update);
            }
            updatesNotifier.onTransientUpdates(transientUpdates);
        } catch (Throwable e) {
            TPLog.logException("StateHandler", e, "[handleTransientUpdates] failed: %s", e);
            success = false;
        }

        return success;
    }

    @Override
    public boolean handleAccountUpdate(TLAccountUpdate update) {
        boolean success = true;
        try {
            TPLog.debug("StateHandler", "[handleAccountUpdate] seq: %s", update.getSeq());
            // Single updates touch neither the updating flags nor the notifier; only the category
            // handler sees them.
            accountUpdatesHandler.handleUpdate(update);
        } catch (Throwable e) {
            TPLog.logException("StateHandler", e, "[handleAccountUpdate] failed: %s", e);
            success = false;
        }
        return success;
    }

    @Override
    public boolean handleUserUpdate(TLUserUpdate update) {
        boolean success = true;
        try {
            TPLog.debug("StateHandler", "[handleUserUpdate] orgRid: %s, seq: %s",
                    update.getOrganizationId(), update.getSeq());
            userUpdatesHandler.handleUpdate(update);
        } catch (Throwable e) {
            TPLog.logException("StateHandler", e, "[handleUserUpdate] failed: %s", e);
            success = false;
        }
        return success;
    }

    @Override
    public boolean handleTransientUpdate(TLTransientUpdate update) {
        boolean success = true;
        try {
            TPLog.debug("StateHandler", "[handleTransientUpdate] orgRid: %s", update.getOrganizationId());
            transientUpdatesHandler.dispatch(update);
        } catch (Throwable e) {
            TPLog.logException("StateHandler", e, "[handleTransientUpdate] failed: %s", e);
            success = false;
        }
        return success;
    }

    @Override
    public boolean handleUser(TLUser user) {
        boolean success = true;
        try {
            TPLog.debug("StateHandler", "[handleUser] user: %s", user);

            // The user is saved only when no record exists for its organization id and user id; an
            // existing record is left as it is.
            if (daoManager.get().getUsersDao().getByRid(user.getOrganizationId(), user.getId()) == null) {
                daoManager.get().getUsersDao().saveUser(user);
            }
        } catch (Throwable e) {
            TPLog.logException("StateHandler", e, "[handleUser] failed: %s", e);
            success = false;
        }
        return success;
    }

    /**
     * Takes a snapshot of the current flags and pushes it to the subject; called after each flag
     * change that should become visible.
     */
    private void emitSnapshot() {
        UpdatingStateSnapshot snapshot = updatingState.snapshot();
        TPLog.verbose("StateHandler", "[emitSnapshot] snapshot: %s", snapshot);
        snapshotSubject.onNext(snapshot);
    }

    @Override
    public Observable<UpdatingStateSnapshot> observeState() {
        // Consecutive snapshots that compare equal are dropped, so repeated emits with unchanged
        // flags reach no one; up to 50 snapshots are buffered for slow subscribers before the
        // stream ends with an overflow error.
        return snapshotSubject.distinctUntilChanged().onBackpressureBuffer(50L);
    }
}
