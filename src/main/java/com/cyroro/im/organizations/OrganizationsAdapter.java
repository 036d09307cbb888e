/*
 * Keeps the raw primary and secondary lists plus display settings, rebuilds the flat item list
 * from scratch after any change, and then refreshes the whole RecyclerView. A rebuild places an
 * optional first header, all primary organizations, then an optional second header and the new
 * secondary ones. Each organization item is built with its unread count, its selected flag and the
 * current listener.
 */
package com.cyroro.im.organizations;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyroro.im.adapter.AdapterItem;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.organizations.item.OrganizationHeaderItem;
import com.cyroro.im.organizations.item.OrganizationItem;
import com.cyroro.im.sdk.unread.model.UnreadSnapshot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The organizations list: a primary section (the user's organizations) and a secondary one (public
 * organizations), each under its header when headers are shown. An organization that is in the
 * primary section is not repeated in the secondary one.
 */
public class OrganizationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface Listener {
        void onOrganizationClick(int index, Organization organization);

        void onOrganizationLongClick(int index, Organization organization);
    }

    private final Context context;
    private final List<AdapterItem> items = new ArrayList<>();
    private List<Organization> primary = Collections.emptyList();
    private List<Organization> secondary = Collections.emptyList();
    /**
     * Captured in each item at rebuild time. setListener does not rebuild, so a new listener
     * reaches the items only at the next rebuild.
     */
    private Listener listener;
    private boolean showHeaders;
    /**
     * -1 selects nothing, as long as no organization has id -1.
     */
    private int selectedOrganizationId = -1;
    private UnreadSnapshot unreadSnapshot;

    public OrganizationsAdapter(Context context) {
        this.context = context;
        // Stable ids let RecyclerView match rows across the full refreshes; getItemId keeps header
        // ids negative.
        setHasStableIds(true);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setShowHeaders(boolean showHeaders) {
        this.showHeaders = showHeaders;
        rebuild();
    }

    public void setSelectedOrganizationId(int organizationId) {
        this.selectedOrganizationId = organizationId;
        rebuild();
    }

    public void setUnreadSnapshot(UnreadSnapshot unreadSnapshot) {
        this.unreadSnapshot = unreadSnapshot;
        rebuild();
    }

    public void setOrganizations(List<Organization> organizations) {
        // Kept by reference, not copied.
        primary = organizations;
        rebuild();
    }

    public void updateSecondaryOrganizations(List<Organization> organizations) {
        // Identical to replaceSecondaryOrganizations; no incremental update is done.
        replaceSecondaryOrganizations(organizations);
    }

    public void replaceSecondaryOrganizations(List<Organization> organizations) {
        secondary = organizations;
        rebuild();
    }

    public void clearItems() {
        primary = Collections.emptyList();
        secondary = Collections.emptyList();
        rebuild();
    }

    private void rebuild() {
        items.clear();
        // Primary ids go in first, so a secondary organization already in primary is skipped, as
        // is a repeat within secondary; repeats within primary are all shown. For example, primary
        // [3, 5] and secondary [5, 8, 8] with headers give header, 3, 5, header, 8.
        Set<Integer> shown = new HashSet<>();
        if (showHeaders && !primary.isEmpty()) {
            items.add(OrganizationHeaderItem.createFirstHeader(context));
        }
        for (Organization organization : primary) {
            shown.add(organization.getOrganizationId());
            items.add(createItem(organization));
        }
        boolean headerAdded = false;
        for (Organization organization : secondary) {
            if (!shown.add(organization.getOrganizationId())) {
                continue;
            }
            // The second header appears only if at least one secondary organization survives the
            // check.
            if (showHeaders && !headerAdded) {
                items.add(OrganizationHeaderItem.createSecondHeader(context));
                headerAdded = true;
            }
            items.add(createItem(organization));
        }
        // Whole-list refresh, with no item-level change events.
        notifyDataSetChanged();
    }

    private OrganizationItem createItem(Organization organization) {
        int organizationId = organization.getOrganizationId();
        // Without a snapshot every counter is 0.
        int counter = unreadSnapshot != null ? unreadSnapshot.getUnreadCount(organizationId) : 0;
        return OrganizationItem.create(organization, counter, organizationId == selectedOrganizationId, listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // View type 1 is treated as a header here and in getItemId; any other type gets an
        // organization holder.
        if (viewType == 1) {
            return OrganizationHeaderItem.createViewHolder(inflater, parent);
        }
        return OrganizationItem.createViewHolder(inflater, parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        items.get(position).bindViewHolder(holder);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public long getItemId(int position) {
        // A header at position 0 gets -1 and one at position 3 gets -4; since these ids depend on
        // position, a header that moves changes id.
        AdapterItem item = items.get(position);
        // Headers have no id of their own; negative positions keep them apart from organization ids.
        return item.getViewType() == 1 ? -1 - position : item.getItemId();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
