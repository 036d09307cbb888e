/*
 * Header layer that shows the current session as a single row, with a green label, above the
 * wrapped adapter. It shows no row while the session is null.
 */
package com.cyroro.im.settings.sessions;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyroro.im.R;
import com.cyroro.im.sdk.model.ActiveSession;

public class SessionHeaderAdapter extends HeadersAdapter {

	private ActiveSession session;

	public SessionHeaderAdapter(RecyclerView.Adapter wrappedAdapter) {
		super(wrappedAdapter);
	}

	@Override protected int getHeaderCount() {
		return session == null ? 0 : 1;
	}

	@Override protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.active_session_item, parent, false);

		return new ActiveSessionHolder(itemView);
	}

	@Override protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
		ActiveSessionHolder sessionHolder = (ActiveSessionHolder) holder;

		sessionHolder.itemView.setTag(session);
		sessionHolder.deviceName.setText(session.getIpAddress());
		sessionHolder.appName.setText(session.getDeviceName());
		sessionHolder.location.setText(session.getLocation());
		sessionHolder.lastActiveTime.setTextColor(sessionHolder.itemView.getResources().getColor(R.color.green_500));
		sessionHolder.lastActiveTime.setText(R.string.active_session_current);
	}

	/**
	 * Differs from the base header type, so this layer's header is not mistaken for the header of
	 * a wrapped HeadersAdapter.
	 */
	@Override protected int getHeaderViewType() {
		return 2131820578;
	}

	/**
	 * A full refresh is needed because going from null to a session changes the header count,
	 * which moves every later position.
	 */
	public void setSession(ActiveSession session) {
		this.session = session;
		notifyDataSetChanged();
	}
}
