/*
 * Feeds a RecyclerView from a flat, ordered list of preference rows: category headers, plain rows,
 * icon rows, and checkbox or switch rows. getItemViewType turns each row's class into a number
 * from 1 to 5, or 0 for a missing row. onCreateViewHolder picks a layout and holder by that
 * number, and each holder's bind reads the row at its position. Clicks and long clicks reach one
 * OnItemClickListener through the holders, and toggle rows also flip and report their checked
 * state.
 */
package com.cyroro.im.settings;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import ly.img.android.R;

public class PreferenceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Base row. The key identifies it in lookups, and visible is applied on bind, where false
     * collapses the row to GONE while it keeps its position.
     */
    public static abstract class Item {
        protected String key;
        protected boolean visible = true;

        public String getKey() {
            return key;
        }
    }

    /**
     * Header row, bound by PreferenceCategoryViewHolder. The key lookups skip it, because they
     * accept only PreferenceItem.
     */
    public static class PreferenceCategoryItem extends Item {
        private final String title;

        public PreferenceCategoryItem(String key, String title) {
            this.key = key;
            this.title = title;
        }
    }

    /**
     * Clickable row with a title, an optional summary and an enabled flag; a null summary hides
     * the summary view on bind.
     */
    public static class PreferenceItem extends Item {
        String summary;
        String title;
        boolean enabled = true;

        public PreferenceItem(String key, String title) {
            this(key, title, null);
        }

        public PreferenceItem(String key, String title, String summary) {
            this.key = key;
            this.title = title;
            this.summary = summary;
        }

        public PreferenceItem(String key, String title, String summary, boolean enabled) {
            this.key = key;
            this.title = title;
            this.summary = summary;
            this.enabled = enabled;
        }

        /**
         * The setters return this so calls can chain. They change only the model, and the row
         * redraws only once the adapter is notified, as setItemTitle does.
         */
        public PreferenceItem setTitle(String title) {
            this.title = title;
            return this;
        }

        public PreferenceItem setSummary(String summary) {
            this.summary = summary;
            return this;
        }

        public PreferenceItem setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }
    }

    public static class PreferenceItemWithIcon extends PreferenceItem {
        /**
         * -1 means no icon, so bind hides the icon view instead of loading a resource.
         */
        private int iconRes = -1;

        public PreferenceItemWithIcon(String key, String title, String summary, int iconRes) {
            super(key, title, summary);
            this.iconRes = iconRes;
        }
    }

    /**
     * Its only constructor gives a null key and title, so the key lookups never match it; its
     * class selects view type 3.
     */
    private static class CheckboxPreferenceItem extends CompoundPreferenceItem {
        protected CheckboxPreferenceItem() {
            super(null, null, false);
        }
    }

    /**
     * Row with a checked state that the compound holder keeps in step with its CompoundButton.
     */
    public abstract static class CompoundPreferenceItem extends PreferenceAdapter.PreferenceItem {
        boolean checked;

        CompoundPreferenceItem(String key, String title, boolean checked) {
            super(key, title);
            this.checked = checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public boolean isChecked() {
            return checked;
        }
    }

    /**
     * Selected as view type 4. It shares the compound holder with type 3 and differs only in the
     * widget layout that is inflated.
     */
    public static class SwitchPreferenceItem extends CompoundPreferenceItem {
        public SwitchPreferenceItem(String key, String title, boolean checked) {
            super(key, title, checked);
        }
    }

    /**
     * Adapter positions are indexes into this list, so insertion order is display order.
     */
    private ArrayList<PreferenceAdapter.Item> items = new ArrayList<>();

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Neither clear nor addItem notifies the RecyclerView, so the caller has to notify after
     * changing the list.
     */
    public void clear() {
        items.clear();
    }

    public void addItem(Item item) {
        items.add(item);
    }

    /**
     * Out-of-range positions return null, which getItemViewType maps to type 0; the item
     * decoration relies on this when it asks for position + 1 past the end.
     */
    public Item getItem(int position) {
        if (0 <= position && position < items.size()) {
            return items.get(position);
        }

        return null;
    }

    /**
     * Returns the first PreferenceItem with this key, or null for a null key or no match; a
     * category with the same key is skipped.
     */
    public PreferenceItem findPreference(String key) {
        if (null == key) return null;

        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            if (key.equals(item.key) && item instanceof PreferenceItem) {
                return (PreferenceItem) item;
            }
        }

        return null;
    }

    /**
     * Unlike findPreference, this updates every matching row, not only the first, and notifies
     * each changed position so its holder rebinds.
     */
    void setItemTitle(String key, String title) {
        if (null == key) return;

        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            if (key.equals(item.key) && item instanceof PreferenceItem) {
                ((PreferenceItem) item).setTitle(title);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Uses the same matching as setItemTitle; a null summary hides the summary view on the next
     * bind.
     */
    void setItemSummary(String key, String summary) {
        if (null == key) return;

        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            if (key.equals(item.key) && item instanceof PreferenceItem) {
                ((PreferenceItem) item).setSummary(summary);
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The order of checks matters because the checkbox, switch and icon classes all extend
     * PreferenceItem, so testing PreferenceItem first would turn a SwitchPreferenceItem into type
     * 2. The types are 1 category, 2 plain, 3 checkbox, 4 switch, 5 icon, and 0 for a null item.
     */
    @Override
    public int getItemViewType(int position) {
        Item item = getItem(position);

        return item instanceof PreferenceCategoryItem ? 1 :
                (item instanceof CheckboxPreferenceItem ? 3 :
                        (item instanceof SwitchPreferenceItem ? 4 :
                                (item instanceof PreferenceItemWithIcon ? 5 :
                                        (item instanceof PreferenceItem ? 2 : 0))));
    }

    /**
     * Types 1 and 5 get their own layouts. Types 2, 3 and 4 share one row layout, and types 3 and
     * 4 add a widget layout into its widget container.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    2130968885, parent, false
            );
            holder = new PreferenceCategoryViewHolder(view);
        } else if (viewType == 5) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    2130968890, parent, false
            );
            holder = new PreferenceWithIconViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    2130968886, parent, false
            );
            switch (viewType) {
                case 2: {
                    holder = new PreferenceViewHolder(view);
                    break;
                }
                case 3: {
                    holder = new CompoundPreferenceViewHolder(view, 2130968888);
                    break;
                }
                case 4: {
                    holder = new CompoundPreferenceViewHolder(view, 2130968889);
                    break;
                }
            }
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's own type, which matches the cast because onCreateViewHolder
        // built the holder for that type.
        switch (holder.getItemViewType()) {
            case 1: {
                ((PreferenceCategoryViewHolder) holder).bind(position);
                break;
            }
            case 5: {
                ((PreferenceWithIconViewHolder) holder).bind(position);
                break;
            }
            case 2: {
                ((PreferenceViewHolder) holder).bind(position);
                break;
            }
            case 3:
            case 4: {
                ((CompoundPreferenceViewHolder) holder).bind(position);
                break;
            }
        }
    }

    /**
     * Holder for types 3 and 4; its extra CompoundButton sits in the inherited widget container.
     */
    private class CompoundPreferenceViewHolder extends PreferenceViewHolder {
        CompoundButton checkBox;

        CompoundPreferenceViewHolder(View view, int layoutRes) {
            super(view);
            // The super constructor has already set widgetContainer, so the button can be inflated
            // into it and added, after which the container is made visible.
            checkBox = (CompoundButton) LayoutInflater.from(view.getContext()).inflate(
                    layoutRes, widgetContainer, false
            );
            widgetContainer.addView(checkBox);
            widgetContainer.setVisibility(View.VISIBLE);
        }

        @Override
        public void onClick(View view) {
            // The plain click is reported first, while item.checked still holds the old state; the
            // toggle and its own callback follow.
            super.onClick(view);

            int position = getAdapterPosition();
            if (RecyclerView.NO_POSITION != position) {
                CompoundPreferenceItem item = (CompoundPreferenceItem) items.get(position);
                // Toggling the button and then copying its state keeps model and view equal; for
                // example, unchecked becomes checked and onItemCheckedChanged receives true.
                checkBox.toggle();
                item.checked = checkBox.isChecked();
                if (listener != null) {
                    listener.onItemCheckedChanged(position, item, item.checked);
                }
            }
        }

        @Override
        public void bind(int position) {
            super.bind(position);
            CompoundPreferenceItem item = (CompoundPreferenceItem) items.get(position);
            // Sets the button from the model so a recycled holder does not show the previous row's
            // state.
            checkBox.setChecked(item.checked);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, Item item);

        void onItemCheckedChanged(int position, Item item, boolean checked);

        void onItemLongClick(int position, Item item);
    }

    /**
     * Holder for type 1 headers. No click listener is set, so headers report no clicks.
     */
    private class PreferenceCategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        PreferenceCategoryViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(android.R.id.title);
        }

        public void bind(int position) {
            PreferenceAdapter.PreferenceCategoryItem item = (PreferenceAdapter.PreferenceCategoryItem) items.get(position);
            titleView.setText(item.title);
            itemView.setVisibility(item.visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Holder for plain rows and base of the compound holder; both taps and long presses go to the
     * listener.
     */
    class PreferenceViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {
        public TextView titleView;
        LinearLayout container;
        ImageView iconView;
        LinearLayout widgetContainer;
        TextView summaryView;

        public PreferenceViewHolder(View view) {
            super(view);

            container = (LinearLayout) view.findViewById(2131821212);
            iconView = (ImageView) view.findViewById(R.id.icon);
            titleView = (TextView) view.findViewById(R.id.title);
            summaryView = (TextView) view.findViewById(2131821231);
            widgetContainer = (LinearLayout) view.findViewById(2131821232);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();

            // NO_POSITION is returned while the row is being removed or the adapter has pending
            // changes, so the click is dropped instead of indexing the list.
            if (RecyclerView.NO_POSITION != position) {
                PreferenceItem item = (PreferenceItem) items.get(position);
                if (listener != null) {
                    listener.onItemClick(position, item);
                }
            }

        }

        @Override
        public boolean onLongClick(View view) {
            int position = getAdapterPosition();

            if (RecyclerView.NO_POSITION != position) {
                PreferenceItem item = (PreferenceItem) items.get(position);
                if (listener != null) {
                    listener.onItemLongClick(position, item);
                }
            }

            // Returning true consumes the long press, so no plain click follows it.
            return true;
        }

        public void bind(int position) {
            PreferenceAdapter.PreferenceItem item = (PreferenceAdapter.PreferenceItem) items.get(position);
            // The container found at construction is hidden for every row bound here.
            container.setVisibility(View.GONE);
            titleView.setText(item.title);
            summaryView.setVisibility(item.summary != null ? View.VISIBLE : View.GONE);
            summaryView.setText(item.summary);
            itemView.setEnabled(item.enabled);
            itemView.setVisibility(item.visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Holder for type 5. It repeats the plain holder's click handling but casts to
     * PreferenceItemWithIcon and has no widget container.
     */
    class PreferenceWithIconViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {
        public TextView titleView;
        ImageView iconView;
        TextView summaryView;

        public PreferenceWithIconViewHolder(View view) {
            super(view);
            iconView = (ImageView) view.findViewById(R.id.icon);
            titleView = (TextView) view.findViewById(R.id.title);
            summaryView = (TextView) view.findViewById(2131821231);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();

            if (RecyclerView.NO_POSITION != position) {
                PreferenceItemWithIcon item = (PreferenceItemWithIcon) items.get(position);
                if (listener != null) {
                    listener.onItemClick(position, item);
                }
            }
        }

        @Override
        public boolean onLongClick(View view) {
            int position = getAdapterPosition();

            if (RecyclerView.NO_POSITION != position) {
                PreferenceItemWithIcon item = (PreferenceItemWithIcon) items.get(position);
                if (listener != null) {
                    listener.onItemLongClick(position, item);
                }
            }

            return true;
        }

        public void bind(int position) {
            PreferenceItemWithIcon item = (PreferenceItemWithIcon) items.get(position);

            // iconRes -1 hides the icon; any other value is loaded as an image resource.
            if (item.iconRes != -1) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(item.iconRes);
            } else {
                iconView.setVisibility(View.GONE);
            }
            titleView.setText(item.title);
            summaryView.setVisibility(item.summary != null ? View.VISIBLE : View.GONE);
            summaryView.setText(item.summary);
            itemView.setEnabled(item.enabled);
            itemView.setVisibility(item.visible ? View.VISIBLE : View.GONE);
        }
    }
}
