/*
 * Shows TurnInfo entries as rows with the URL, an optional username/credential line and an enabled
 * switch, and reports user actions through Callback. setItems replaces the list and redraws
 * everything. onBindViewHolder fills a TurnInfoItem and hooks two gestures: a tap flips the
 * entry's enabled flag in place, and a long press asks for deletion. Neither gesture adds or
 * removes rows; the list changes only when setItems is called again.
 */
package com.cyroro.im.settings.call;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyroro.im.R;
import com.cyroro.im.model.settings.TurnInfo;

import java.util.ArrayList;
import java.util.List;

public class SettingsTurnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final Callback callback;
    /**
     * Starts empty, so getItemCount is 0 before setItems. After that it is the caller's list
     * itself, not a copy, and a null list would fail in getItemCount.
     */
    private List<TurnInfo> items = new ArrayList<>();

    SettingsTurnAdapter(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_settings_turn_info, parent,
                false);
        return new TurnInfoItem(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TurnInfo turnInfo = items.get(position);

        TurnInfoItem item = (TurnInfoItem) holder;
        item.turnView.setText(turnInfo.getUrl());

        // Both username and credential must be non-null here. The detail line shows only when both
        // are non-empty: user "a" with an empty credential gives a blank line, so a recycled row
        // shows no stale text.
        if (turnInfo.getUsername()
                .length() > 0 && turnInfo.getCredential()
                .length() > 0) {
            String turnInfoText = context.getString(R.string.delegate_parenthesis,
                    turnInfo.getUsername(), turnInfo.getCredential());
            item.turnInfoView.setText(turnInfoText);
        } else {
            item.turnInfoView.setText("");
        }

        item.switchView.setChecked(turnInfo.getEnabled());

        // Listeners are set again on every bind, so a recycled holder acts on the entry now at its
        // position, captured as turnInfo.
        item.itemView.setOnClickListener(view -> toggleTurnEnabled(turnInfo, item, view));
        item.itemView.setOnLongClickListener(view -> onTurnLongClick(turnInfo, view));
    }

    final void toggleTurnEnabled(TurnInfo turnInfo, TurnInfoItem item, View view) {
        // Flips the same TurnInfo object held in items and updates the switch at once, then passes
        // that object to the callback to be saved.
        turnInfo.setEnabled(!turnInfo.getEnabled());
        item.switchView.setChecked(turnInfo.getEnabled());
        notifyChanged(turnInfo);
    }

    /**
     * Returns true, so the long press is reported as consumed.
     */
    final boolean onTurnLongClick(TurnInfo turnInfo, View view) {
        notifyDeleteRequested(turnInfo);
        return true;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<TurnInfo> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    private void notifyChanged(TurnInfo turnInfo) {
        if (null != callback) {
            callback.onTurnChanged(turnInfo);
        }
    }

    /**
     * Does nothing when no callback was given; onTurnLongClick does not use the returned value.
     */
    private boolean notifyDeleteRequested(TurnInfo turnInfo) {
        if (null != callback) {
            callback.onTurnDeleteRequested(turnInfo);
        }
        return false;
    }

    public interface Callback {
        void onTurnChanged(TurnInfo turnInfo);
        void onTurnDeleteRequested(TurnInfo turnInfo);
    }

    /**
     * Holds the three row views, which ButterKnife.bind fills in the constructor.
     */
    class TurnInfoItem extends RecyclerView.ViewHolder {

        @BindView(R.id.turn)
        TextView turnView;

        @BindView(R.id.turnInfo)
        TextView turnInfoView;

        @BindView(R.id.switchView)
        Switch switchView;

        public TurnInfoItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
