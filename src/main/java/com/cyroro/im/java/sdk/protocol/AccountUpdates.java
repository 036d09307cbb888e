/*
 * Turns account-scoped update payloads, both pushed updates and fetched differences, into
 * AccountUpdates batches that carry the sorted updates plus the organizations indexed by id. A
 * pushed payload may become several batches, while a difference always becomes exactly one.
 * Batches of this type can later be merged, which replaces the organization map with a combined
 * one.
 */
package com.cyroro.im.java.sdk.protocol;

import com.cyroro.im.java.tl.api.models.organization.TLOrganization;
import com.cyroro.im.java.tl.api.models.updates.TLAccountDifference;
import com.cyroro.im.java.tl.api.models.updates.TLAccountDifferenceImpl;
import com.cyroro.im.java.tl.api.models.updates.TLAccountDifferenceSlice;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdate;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdates;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdatesImpl;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdatesShort;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Account-scoped update batch. Organizations are kept in a map keyed by id, so a merge combines
 * entries per key, the batch that ends later winning.
 */
public class AccountUpdates extends Updates<TLAccountUpdate> {
    /**
     * Not final, because createBatches replaces it on the first batch and every merge swaps in a
     * new map.
     */
    private Map<Integer, TLOrganization> organizations;

    protected AccountUpdates(List<TLAccountUpdate> updates, List<TLOrganization> organizations) {
        super(updates);
        this.organizations = indexOrganizations(organizations);
    }

    /**
     * Returns a view of the current map; after a merge replaces the map, a collection obtained
     * earlier still shows the old entries.
     */
    public Collection<TLOrganization> getOrganizations() {
        return organizations.values();
    }

    @Override
    protected void mergeOther(Updates<TLAccountUpdate> rUpdates) {
        // Only another AccountUpdates can be merged; any other Updates subclass throws before
        // anything changes.
        if (!(rUpdates instanceof AccountUpdates)) {
            throw new IllegalArgumentException("expected rUpdates of type AccountUpdates");
        }

        final AccountUpdates other = (AccountUpdates) rUpdates;

        // The map passed second wins. On a tie this batch counts as the later one: with this batch
        // ending at id 12 and the other at 10, or both at 12, mergeMaps(other, this) runs and this
        // batch's organizations prevail.
        if (other.getLastId() <= getLastId()) {
            organizations = MergeUtils.mergeMaps(other.organizations, this.organizations);
        } else {
            organizations = MergeUtils.mergeMaps(this.organizations, other.organizations);
        }
    }

    private static Map<Integer, TLOrganization> indexOrganizations(Collection<TLOrganization> organizations) {
        return MergeUtils.indexByKey(organizations, (organization) -> organization.getId());
    }

    /**
     * The short form carries one update and no organizations. The full form is sorted and split
     * into gap-free batches, the organizations going with the first one.
     */
    public static List<AccountUpdates> fromUpdates(TLAccountUpdates updates) {
        // Wrapped in a one-element list so the short form goes through the same sort and split as
        // the full form.
        if (updates instanceof TLAccountUpdatesShort) {
            return createBatches(Collections.singletonList(((TLAccountUpdatesShort) updates).getUpdate()),
                    Collections.emptyList());
        } else if (updates instanceof TLAccountUpdatesImpl) {
            final TLAccountUpdatesImpl u = (TLAccountUpdatesImpl) updates;
            return createBatches(u.getUpdates(), u.getOrganizations());
        } else {
            throw new IllegalArgumentException(
                    "Updates should be of types TLAccountUpdatesShort or TLAccountUpdatesImpl");
        }
    }

    /**
     * Slice and full differences become one sorted batch; any other type throws.
     */
    public static AccountUpdates fromDifference(TLAccountDifference difference) {
        if (difference instanceof TLAccountDifferenceSlice) {
            final TLAccountDifferenceSlice diff = (TLAccountDifferenceSlice) difference;
            // Unlike fromUpdates, a difference is sorted but never split, so it stays one batch
            // even where ids skip.
            return new AccountUpdates(sortById(diff.getUpdates()), diff.getOrganizations());
        } else if (difference instanceof TLAccountDifferenceImpl) {
            final TLAccountDifferenceImpl diff = (TLAccountDifferenceImpl) difference;
            return new AccountUpdates(sortById(diff.getUpdates()), diff.getOrganizations());
        } else {
            throw new IllegalArgumentException(
                    "Unexpected difference type: " + difference.getClass().getName());
        }
    }

    private static List<AccountUpdates> createBatches(List<TLAccountUpdate> updates,
                                                      List<TLOrganization> organizations) {
        // createFromList gives every batch an empty organization map.
        List<AccountUpdates> updatesList = split(sortById(updates), AccountUpdates::createFromList);
        // Only the first batch receives the organizations, so they travel once, with the earliest
        // updates; an empty organizations list still leaves an empty map there.
        updatesList.get(0).organizations = indexOrganizations(organizations);
        return updatesList;
    }

    private static AccountUpdates createFromList(List<TLAccountUpdate> updates) {
        return new AccountUpdates(updates, Collections.emptyList());
    }
}
