/*
 * Value holder for one snapshot of updating flags, built by UpdatingState.snapshot(). Equality and
 * hashing cover both the account flag and the organization map.
 */
package com.cyroro.im.sdk.session;

import com.cyroro.im.sdk.android.SparseArray;

public class UpdatingStateSnapshotImpl implements UpdatingStateSnapshot {

    private final boolean accUpdating;
    private final SparseArray<Boolean> orgUpdating;

    UpdatingStateSnapshotImpl(boolean accUpdating, SparseArray<Boolean> orgUpdating) {
        this.accUpdating = accUpdating;
        this.orgUpdating = orgUpdating;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("UpdatingStateSnapshotImpl{");
        sb.append("accUpdating=").append(accUpdating);
        sb.append(", orgUpdating=").append(orgUpdating);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final UpdatingStateSnapshotImpl that = (UpdatingStateSnapshotImpl) o;
        // Snapshots are equal only when the account flags match and the maps are equal by the
        // map's own equals, or both maps are null.
        return (accUpdating == that.accUpdating)
                && ((null != orgUpdating) ? orgUpdating.equals(that.orgUpdating) : (null == that.orgUpdating));
    }

    @Override
    public int hashCode() {
        // Combines the account flag, as 1 or 0, with the map's hash. For example, true with a map
        // hash of 5 gives 31*1+5 = 36.
        int result = (accUpdating ? 1 : 0);
        result = 31 * result + ((null != orgUpdating) ? orgUpdating.hashCode() : 0);
        return result;
    }

    @Override
    public boolean isAccUpdating() {
        return accUpdating;
    }

    @Override
    public boolean isOrgUpdating(int orgRid) {
        final Boolean b = orgUpdating.get(orgRid);
        // A rid that is missing from the copied map reads as not updating.
        return (null != b) && b;
    }
}
