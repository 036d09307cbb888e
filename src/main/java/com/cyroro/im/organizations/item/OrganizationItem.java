/*
 * Represents one organization row in a list adapter. A payload is built from an organization,
 * optionally with a counter and an invalidated flag, and the organization id is stored as the item
 * id. bindViewHolder pushes the payload into a ViewHolder that renders avatar, name, counter and
 * badge, and also hands the holder the adapter listener. The holder keeps the last bound
 * organization, so its click and long-click handlers can report it together with the current
 * adapter position.
 */
package com.cyroro.im.organizations.item;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.cyroro.im.adapter.AdapterItem;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.organizations.OrganizationsAdapter;
import com.cyroro.im.ui.ForegroundImageView;
import com.cyroro.im.ui.RoundCounterTextView;
import com.cyroro.im.util.ProfileUtil;

public class OrganizationItem extends AdapterItem<OrganizationItemPayload, OrganizationItem.ViewHolder> {

    /**
     * The holder calls this on every click and long-click without a null check, so it is required
     * to be non-null.
     */
    private final OrganizationsAdapter.Listener listener;

    public static OrganizationItem create(Organization organization, OrganizationsAdapter.Listener listener) {
        OrganizationItemPayload payload = OrganizationItemPayload.create(organization);
        return new OrganizationItem(payload, listener);
    }

    /**
     * Also records a counter value and an invalidated flag in the payload. The other overload
     * leaves these to OrganizationItemPayload.create(organization).
     */
    public static OrganizationItem create(Organization organization, int counter, boolean invalidated,
                                          OrganizationsAdapter.Listener listener) {
        OrganizationItemPayload payload = OrganizationItemPayload.create(organization, counter, invalidated);
        return new OrganizationItem(payload, listener);
    }

    public static ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ViewHolder(inflater
                .inflate(2130968692, parent, false));
    }

    public OrganizationItem(OrganizationItemPayload payload, OrganizationsAdapter.Listener listener) {
        // The organization id becomes the adapter item id, so two payloads for the same
        // organization share an id.
        super(payload.getOrganization().getOrganizationId(), payload);
        this.listener = listener;
    }


    @Override
    public void bindViewHolder(ViewHolder viewHolder) {
        viewHolder.bind(getItem());
        // The listener is reassigned on every bind because a recycled holder may previously have
        // served another item.
        viewHolder.setListener(listener);
    }

    @Override
    public int getViewType() {
        return 2;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {

        private final ForegroundImageView avatarView;
        private final TextView nameView;
        private final TextView badgeView;
        private final RoundCounterTextView counterView;

        private OrganizationsAdapter.Listener listener;
        /**
         * Remembered from the last bind, so the click handlers report the organization currently
         * shown rather than the one the holder first displayed.
         */
        private Organization organization;
        private boolean selected;

        public ViewHolder(View view) {
            super(view);
            avatarView = (ForegroundImageView) view.findViewById(2131820926);
            nameView = (TextView) view.findViewById(2131820927);
            badgeView = (TextView) view.findViewById(2131820928);
            counterView = (RoundCounterTextView) view.findViewById(2131820929);

            // The whole row view receives both click and long-click events, and both are routed to
            // this holder.
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        public void setListener(OrganizationsAdapter.Listener listener) {
            this.listener = listener;
        }

        public void bind(OrganizationItemPayload payload) {
            organization = payload.getOrganization();
            selected = payload.isSelected();
            setAvatar(organization);
            setName(organization.getName());
            setCounter(payload.getCounter());
            setBadgeVisible(payload.isBadgeVisible());
        }

        private void setAvatar(Organization organization) {
            TextDrawable placeholder = ProfileUtil.placeholderForOrganization(organization);
            // If the organization has a thumbnail URI, the image loads with the generated
            // placeholder. Without one, the placeholder itself is shown.
            if (organization.getThumbPhotoUri() != null) {
                ProfileUtil.loadAvatar(avatarView.getContext(),
                        organization.getThumbPhotoUri(), avatarView, placeholder);
            } else {
                avatarView.setImageDrawable(placeholder);
            }
        }

        private void setName(String name) {
            nameView.setText(name);
        }

        private void setBadgeVisible(boolean visible) {
            badgeView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        private void setCounter(int value) {
            counterView.setText(String.valueOf(value));
            // Zero or negative counts are hidden. For example, 0 gives GONE, while 3 shows the
            // text "3".
            counterView.setVisibility(value > 0 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the holder is being
            // removed, and that value is passed through unchanged.
            listener.onOrganizationClick(getAdapterPosition(), organization);
        }

        @Override
        public boolean onLongClick(View v) {
            listener.onOrganizationLongClick(getAdapterPosition(), organization);
            // Returning true consumes the long press, so no ordinary click is delivered for the
            // same gesture.
            return true;
        }
    }
}
