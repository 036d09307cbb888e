package com.cyroro.im.sdk.unread;

import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.unread.model.UnreadSnapshot;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Holds the unread count of each organization and publishes a new snapshot on every change. The
 * counts are saved to the store, so the first snapshot after a restart shows the last known
 * state. Until an organization reports its own count after login, the account total loaded from
 * the server stands for all of them.
 */
public class UnreadEngineImpl implements UnreadEngine, UnreadListener {

    private static final String TAG = "UnreadEngine";

    private final UnreadProtocol protocol;
    private final UnreadStore store;
    private final Map<Integer, Integer> unreadCounts = new HashMap<>();
    private final BehaviorSubject<UnreadSnapshot> snapshots = BehaviorSubject.create();
    private Integer accountUnreadCount;

    public UnreadEngineImpl(UnreadProtocol protocol, UnreadStore store) {
        this.protocol = protocol;
        this.store = store;
        unreadCounts.putAll(store.load());
        publishSnapshot();
    }

    @Override
    public Observable<UnreadSnapshot> observeSnapshots() {
        return snapshots;
    }

    @Override
    public void onLogin() {
        TPLog.debug(TAG, "[onLogin] no args");
        synchronized (this) {
            unreadCounts.clear();
            accountUnreadCount = null;
            store.clear();
            publishSnapshot();
        }
        protocol.loadAccountUnreadCount()
                .subscribe(this::onAccountUnreadCount, UnreadEngineImpl::onLoadError);
    }

    synchronized void onAccountUnreadCount(Integer unreadCount) {
        TPLog.debug(TAG, "[onAccountUnreadCount] unreadCount: %s", unreadCount);
        accountUnreadCount = unreadCount;
        publishSnapshot();
    }

    static void onLoadError(Throwable throwable) {
        TPLog.error(TAG, "[loadAccountUnreadCount] failed: %s", throwable);
    }

    @Override
    public synchronized void onLogout() {
        TPLog.debug(TAG, "[onLogout] no args");
        unreadCounts.clear();
        accountUnreadCount = null;
        store.clear();
        publishSnapshot();
    }

    @Override
    public synchronized void onUnreadCount(int organizationId, int unreadCount) {
        Integer was = unreadCounts.put(organizationId, unreadCount);
        if (was == null || was != unreadCount) {
            store.save(unreadCounts);
            publishSnapshot();
        }
    }

    @Override
    public synchronized void onOrganizationLeft(int organizationId) {
        if (unreadCounts.remove(organizationId) != null) {
            store.save(unreadCounts);
            publishSnapshot();
        }
    }

    private void publishSnapshot() {
        snapshots.onNext(new UnreadSnapshot(unreadCounts, accountUnreadCount));
    }
}
