/*
 * Adapter for the list of other active sessions, kept in its own list. Each row stores its
 * ActiveSession as the view tag at bind time, and a row click reads the tag back and reports it to
 * the Listener. removeSession changes the list without sending a notification, so the caller must
 * send the change notice.
 */
package com.cyroro.im.settings.sessions;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyroro.im.R;
import com.cyroro.im.api.util.FormatUtil;
import com.cyroro.im.sdk.model.ActiveSession;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SessionsAdapter extends RecyclerView.Adapter {

	private final List<ActiveSession> sessions = new ArrayList<>();

	private SessionsAdapter.Listener listener;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindSessionViewHolder((ActiveSessionHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createSessionViewHolder(parent, viewType);
	}

	public ActiveSessionHolder createSessionViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.active_session_item_inside_card, parent, false);

		itemView.setOnClickListener(v -> onSessionClick(v));

		return new ActiveSessionHolder(itemView);
	}

	private void onSessionClick(View view) {
		// The tag is set in bindSessionViewHolder. Clicks are ignored when there is no listener or
		// no session tag.
		if (listener != null && view.getTag() != null && view.getTag() instanceof ActiveSession) {
			listener.onSessionClicked((ActiveSession) view.getTag());
		}
	}

	public void bindSessionViewHolder(ActiveSessionHolder holder, int position) {
		ActiveSession session = sessions.get(position);
		holder.itemView.setTag(session);
		holder.deviceName.setText(session.getIpAddress());
		holder.appName.setText(session.getDeviceName());
		holder.location.setText(session.getLocation());
		holder.lastActiveTime.setText(formatSessionTime(holder.itemView.getContext(), session.getAppVersion().intValue()));
	}

	@Override
	public int getItemCount() {
		return sessions.size();
	}

	/**
	 * Copies the elements, so later changes to the caller's list are not seen until the next
	 * setSessions call.
	 */
	public void setSessions(List<ActiveSession> sessions) {
		this.sessions.clear();
		this.sessions.addAll(sessions);
		notifyDataSetChanged();
	}

	public int removeSession(ActiveSession session) {
		for (int i = 0; i < sessions.size(); i++) {
			// Matches on the id value, not on object identity. It removes only the first match and
			// returns its index, or -1 when none matches.
			if (sessions.get(i).getId().longValue() == session.getId().longValue()) {
				sessions.remove(i);
				return i;
			}
		}

		return -1;
	}

	public void clear() {
		sessions.clear();
		notifyDataSetChanged();
	}

	public void setListener(SessionsAdapter.Listener listener) {
		this.listener = listener;
	}

	/**
	 * Formats session last active time.
	 * @param seconds session last active time, in seconds
	 */
	public static String formatSessionTime(Context context, int seconds) {
		// Seconds are widened to milliseconds as a long, so 1,500,000,000 becomes
		// 1,500,000,000,000 without int overflow.
		return FormatUtil.formatSmart(new Date(TimeUnit.SECONDS.toMillis(seconds)));
	}

	public interface Listener {
		void onSessionClicked(ActiveSession session);
	}
}
