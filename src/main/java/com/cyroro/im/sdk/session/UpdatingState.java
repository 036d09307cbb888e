/*
 * Holds flags that say whether the account, and each organization keyed by its rid, is updating or
 * syncing. The account flags are atomic booleans. Each per-organization map is guarded by
 * synchronizing on that map. Only the updating flags reach snapshot(), which copies them into an
 * UpdatingStateSnapshotImpl. The syncing flags are read directly through isAccSyncing and
 * isOrgSyncing.
 */
package com.cyroro.im.sdk.session;

import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.android.SparseArray;

import java.util.concurrent.atomic.AtomicBoolean;

public class UpdatingState {

    private final AtomicBoolean accUpdating = new AtomicBoolean(false);
    private final AtomicBoolean accSyncing = new AtomicBoolean(false);
    private final SparseArray<Boolean> orgUpdating = new SparseArray<>();
    private final SparseArray<Boolean> orgSyncing = new SparseArray<>();

    UpdatingState() {
        super();
    }

    void setAccSyncing(boolean syncing) {
        TPLog.verbose("UpdatingState", "[setAccSyncing] syncing: %s", syncing);
        accSyncing.set(syncing);
    }

    boolean isAccSyncing() {
        return accSyncing.get();
    }

    void putOrgSyncing(int orgRid, boolean syncing) {
        TPLog.verbose("UpdatingState", "[putOrgSyncing] orgRid: %s, syncing: %s", orgRid, syncing);
        synchronized (orgSyncing) {
            orgSyncing.put(orgRid, syncing);
        }
    }

    boolean isOrgSyncing(int orgRid) {
        synchronized (orgSyncing) {
            Boolean b = orgSyncing.get(orgRid);
            // An organization that was never put reads as not syncing.
            return (null != b) && b;
        }
    }

    void setAccUpdating(boolean updating) {
        TPLog.verbose("UpdatingState", "[setAccUpdating] updating: %s", updating);
        accUpdating.set(updating);
    }

    void putOrgUpdating(int orgRid, boolean updating) {
        TPLog.verbose("UpdatingState", "[putOrgUpdating] orgRid: %s, updating: %s", orgRid, updating);
        synchronized (orgUpdating) {
            orgUpdating.put(orgRid, updating);
        }
    }

    /**
     * Copies the entries one by one while holding the orgUpdating lock, so concurrent puts wait
     * until the copy is done. The snapshot gets its own new map, so later puts do not change it.
     */
    public synchronized UpdatingStateSnapshot snapshot() {
        synchronized (orgUpdating) {
            final int orgCount = orgUpdating.size();
            final SparseArray<Boolean> orgUpdateState = new SparseArray<>(orgCount);
            for (int i = 0; i < orgCount; i++) {
                orgUpdateState.put(orgUpdating.keyAt(i), orgUpdating.valueAt(i));
            }
            return new UpdatingStateSnapshotImpl(accUpdating.get(), orgUpdateState);
        }
    }
}
