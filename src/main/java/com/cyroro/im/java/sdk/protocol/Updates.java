/*
 * Holds a batch of persisted updates ordered by seq and lets batches be trimmed and joined.
 * skipUpTo drops a leading prefix. merge appends the non-overlapping tail of a following batch
 * after checking for gaps and order, then hands the subclass-specific data to mergeOther. The
 * static helpers sortById and split turn a raw list into sorted runs of consecutive seq values,
 * building each batch through an UpdatesFactory. The list is replaced by sublist views and
 * appended to in place, so it must support addAll.
 */
package com.cyroro.im.java.sdk.protocol;

import com.cyroro.im.java.common.utils.NumericUtils;
import com.cyroro.im.java.tl.api.models.updates.TLPersistUpdate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class Updates<T extends TLPersistUpdate> {
    private static final UpdateComparator comparator = new UpdateComparator();

    private List<T> updates;

    public Updates(List<T> updates) {
        this.updates = updates;
    }

    public List<T> getUpdates() {
        return updates;
    }

    /**
     * Both ids assume the list is already sorted by seq, and both return 0 for an empty batch,
     * which merge relies on when either side is empty.
     */
    public int getFirstId() {
        return !updates.isEmpty()
                ? updates.get(0).getSeq()
                : 0;
    }

    public int getLastId() {
        return updates.isEmpty()
                ? 0
                : updates.get(updates.size() - 1).getSeq();
    }

    /**
     * Counts leading updates with seq at or below id and stops at the first larger one. Example:
     * seqs 3,4,7 with id 4 leave [7]. Returns this so calls can be chained.
     */
    public Updates<T> skipUpTo(int id) {
        int skip = 0;
        for (T update : updates) {
            if (update.getSeq() <= id) {
                skip++;
            } else {
                break;
            }
        }
        if (skip > 0) {
            updates = updates.subList(skip, updates.size());
        }
        return this;
    }

    /**
     * The first check allows overlap or direct adjacency but rejects a gap. Example: this holds
     * 1..5; a batch 7..9 gives 7-5=2 and throws, while 6..9 or 4..8 pass. An empty receiver has
     * last id 0, so only a batch starting at 1 or lower is accepted.
     */
    public void merge(Updates<T> rUpdates) {
        if (rUpdates.getFirstId() - getLastId() > 1) {
            throw new IllegalArgumentException("Unable to merge updates: sequence gap");
        }
        if (getFirstId() > rUpdates.getFirstId()) {
            throw new IllegalArgumentException("Unable to merge updates: out of order");
        }
        // Example: this 1..5 and rUpdates 4..8 give skip 5-4+1=2, so 6,7,8 are appended. If
        // rUpdates ends at or before 5, nothing is appended.
        if (rUpdates.getLastId() > getLastId()) {
            // skip the updates both batches already share
            final int skip = getLastId() - rUpdates.getFirstId() + 1;
            final List<T> tail = rUpdates.getUpdates();
            updates.addAll(tail.subList(skip, tail.size()));
        }
        mergeOther(rUpdates);
    }

    protected abstract void mergeOther(Updates<T> rUpdates);

    /**
     * Sorts a copy, so the caller's list keeps its order.
     */
    protected static <T extends TLPersistUpdate> List<T> sortById(List<T> updates) {
        final List<T> sorted = new ArrayList<>();
        sorted.addAll(updates);
        Collections.sort(sorted, comparator);
        return sorted;
    }

    /**
     * Cuts the sorted updates into runs of consecutive ids. Example: ids 1,2,4,5,9 give [1,2],
     * [4,5], [9]. Equal ids stay in one run. Each run is its own list.
     */
    protected static <T extends TLPersistUpdate, U extends Updates<T>> List<U> split(
            List<T> updates,
            UpdatesFactory<T, U> updatesFactory) {
        final List<U> updatesList = new ArrayList<>();
        final List<T> sorted = sortById(updates);

        int i = 0;
        int s = 0;

        T last = null;
        for (T u : sorted) {
            if (last != null && u.getSeq() - last.getSeq() > 1) {
                final List<T> tmp = new ArrayList<>(sorted.subList(s, i));
                updatesList.add(updatesFactory.create(tmp));
                s = i;
            }
            last = u;
            i++;
        }

        // With no gap found, the sorted list itself becomes the only batch, and an empty input
        // still yields one empty batch. Otherwise the final run is copied out here, because the
        // loop only emits a run when the next gap is found.
        if (s == 0) {
            updatesList.add(updatesFactory.create(sorted));
        } else if (i - s > 0) {
            updatesList.add(updatesFactory.create(new ArrayList<>(sorted.subList(s, i))));
        }

        return updatesList;
    }

    /**
     * Orders updates by seq ascending; getFirstId and getLastId depend on this order.
     */
    private static final class UpdateComparator implements Comparator<TLPersistUpdate> {
        @Override public int compare(TLPersistUpdate lhs, TLPersistUpdate rhs) {
            return compareIds(lhs, rhs);
        }

        public int compareIds(TLPersistUpdate lhs, TLPersistUpdate rhs) {
            return NumericUtils.compare(lhs.getSeq(), rhs.getSeq());
        }
    }
}
