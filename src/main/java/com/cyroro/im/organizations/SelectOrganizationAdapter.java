/*
 * Shows organization–user pairs in a RecyclerView, one row per organization with its name and
 * thumbnail, and reports each tap to a listener together with the pair behind that row. The
 * activity replaces the whole list through setItems, which copies into the adapter's own list and
 * redraws every row. The user half of each pair is never displayed; it is handed back on click so
 * the caller can open a chat with that user.
 */
package com.cyroro.im.organizations;

import android.content.Context;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.cyroro.im.R;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.ui.ForegroundImageView;
import com.cyroro.im.ui.RoundCounterTextView;
import com.cyroro.im.util.ProfileUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectOrganizationAdapter extends RecyclerView.Adapter {

    private final LayoutInflater inflater;
    /**
     * The adapter's own list; later changes to the caller's list do not show until setItems is
     * called again.
     */
    private final List<Pair<Organization, User>> items = new ArrayList<>();
    private Listener listener;

    public SelectOrganizationAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /*package*/ void setItems(List<Pair<Organization, User>> items) {
        // Clearing before adding makes each call a full replacement, and notifyDataSetChanged
        // rebinds every row.
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public SelectOrganizationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_person, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).bind(items.get(position));
    }

    @Override
    public long getItemId(int position) {
        // Out-of-range positions give -1; for example, with two items, position 2 or -1 returns
        // -1, and position 0 returns the first organization's id.
        long id = -1;
        if (position >= 0 && position < items.size()) {
            id = items.get(position).first.getOrganizationId();
        }
        return id;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onItemClick(int position, Pair<Organization, User> item);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ForegroundImageView thumbView;
        private final TextView nameView;
        private final RoundCounterTextView counterView;

        private Pair<Organization, User> item;

        public ViewHolder(View itemView) {
            super(itemView);

            thumbView = (ForegroundImageView) itemView.findViewById(R.id.icon);
            nameView = (TextView) itemView.findViewById(R.id.text1);
            counterView = (RoundCounterTextView) itemView.findViewById(R.id.counter);
            // The counter in the shared row layout is hidden and never shown by this adapter.
            counterView.setVisibility(View.GONE);
            itemView.setOnClickListener(this);
        }

        public void bind(Pair<Organization, User> item) {
            // Keeping the pair lets a click report what is currently bound to this holder, even
            // after the row has been recycled.
            this.item = item;
            Organization organization = item.first;
            bindThumbnail(organization);
            setName(organization.getName());
        }

        private void bindThumbnail(Organization organization) {
            TextDrawable placeholder = ProfileUtil.placeholderForOrganization(organization);
            // A null thumbnail URI shows the placeholder directly; otherwise the avatar loads with
            // the placeholder shown meanwhile.
            if (organization.getThumbPhotoUri() != null) {
                ProfileUtil.loadAvatar(thumbView.getContext(), organization.getThumbPhotoUri(),
                    thumbView, placeholder);
            } else {
                thumbView.setImageDrawable(placeholder);
            }
        }

        private void setName(String name) {
            nameView.setText(name);
        }

        @Override
        public void onClick(View view) {
            // The listener must be set before any tap. The position can be -1 while the row is
            // being removed, but item is still the pair last bound.
            listener.onItemClick(getAdapterPosition(), item);
        }
    }
}
