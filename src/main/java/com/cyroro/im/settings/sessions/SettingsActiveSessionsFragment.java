/*
 * Screen that lists active sessions, with the current session as a header row and the rest below a
 * terminate-all header. The RecyclerView holds a chain of three adapters: SessionHeaderAdapter
 * wraps TerminateAllSessionsHeaderAdapter, which wraps SessionsAdapter. Row clicks and the
 * terminate-all header open confirmation dialogs, and the dialog callbacks ask the presenter to
 * terminate. The view methods removeSession, showAllSessionsTerminated, showSessions and showError
 * update the lists and the empty state.
 */
package com.cyroro.im.settings.sessions;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.cyroro.im.R;
import com.cyroro.im.dialogs.TerminateAllDialogFragment;
import com.cyroro.im.dialogs.TerminateSessionDialogFragment;
import com.cyroro.im.sdk.SdkManager;
import com.cyroro.im.sdk.model.ActiveSession;
import com.cyroro.im.ui.DividerItemDecoration;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class SettingsActiveSessionsFragment extends MvpFragment
		implements TerminateAllDialogFragment.TerminateAllListener, TerminateSessionDialogFragment.TerminateListener, SessionsAdapter.Listener,
		SettingsActiveSessionsView, TerminateAllSessionsHeaderAdapter.Listener {

	@BindView(R.id.active_sessions_layout) View activeSessionsLayout;
	@BindView(2131820794) TextView emptyView;
	@BindView(R.id.terminate_all) TextView terminateText;
	@BindView(R.id.settings_privacy_list) RecyclerView recyclerView;

	private SessionsAdapter sessionsAdapter;
	private TerminateAllSessionsHeaderAdapter terminateAllHeaderAdapter;
	private SessionHeaderAdapter sessionHeaderAdapter;

	@Override
	public MvpPresenter createPresenter() {
		return newPresenter();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_settings_active_sessions_controller, container, false);
		ButterKnife.bind(this, view);

		sessionsAdapter = new SessionsAdapter();
		sessionsAdapter.setListener(this);

		terminateAllHeaderAdapter = new TerminateAllSessionsHeaderAdapter(sessionsAdapter);
		terminateAllHeaderAdapter.setListener(this);

		// The wrapping order sets the row order: the current-session header comes first, then the
		// terminate-all header, then the session rows.
		sessionHeaderAdapter = new SessionHeaderAdapter(terminateAllHeaderAdapter);

		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(layoutManager);
		// The decoration's constructor reads fragment resources, so it must be built while the
		// fragment is attached, as it is here.
		recyclerView.addItemDecoration(new SessionsDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, 0));
		recyclerView.setAdapter(sessionHeaderAdapter);

		return view;
	}

	public SettingsActiveSessionsPresenter newPresenter() {
		return new SettingsActiveSessionsPresenter(AndroidSchedulers.mainThread());
	}

	@Override
	public void onResume() {
		super.onResume();
		((SettingsActiveSessionsPresenter) getPresenter()).clearSubscriptions();
	}

	public SessionsAdapter getSessionsAdapter() {
		return sessionsAdapter;
	}

	@Override
	public void onSessionClicked(ActiveSession session) {
		TerminateSessionDialogFragment.newInstance(this, session).showWithTransaction(getFragmentManager(), "terminate_one_dialog");
	}

	@Override
	public void onTerminateAllClicked() {
		TerminateAllDialogFragment.newInstance(this).showWithTransaction(getFragmentManager(), "terminate_dialog");
	}

	@Override
	public void onTerminateAll() {
		((SettingsActiveSessionsPresenter) getPresenter()).terminateAllSessions();
	}

	@Override
	public void onTerminateSession(ActiveSession session) {
		((SettingsActiveSessionsPresenter) getPresenter()).terminateSession(session);
	}

	@Override
	public void removeSession(ActiveSession session) {
		SessionsAdapter adapter = getSessionsAdapter();
		// removeSession returns -1 when no session has the same id, and nothing changes on screen
		// in that case.
		int position = adapter.removeSession(session);
		if (position >= 0) {
			//position with the two header rows
			position = position + 2;

			adapter.notifyItemRemoved(position);
			// The count passed excludes header rows, since it comes from the inner adapter.
			updateViews(adapter.getItemCount());
		}
	}

	@Override
	public void showAllSessionsTerminated() {
		getSessionsAdapter().clear();
		updateViews(getSessionsAdapter().getItemCount());
	}

	@Override
	public void showSessions(List<ActiveSession> sessions) {

		//find current session
		Long currentUserId = SdkManager.getInstance().getComponent().environmentStore().getAuthData().getAuthKeyId();

		// Stays 0 when no id matches, so the first session then becomes the header. The list must
		// hold at least one session, or the header lookup fails.
		int currentSessionIndex = 0;
		for (int i = 0; i < sessions.size(); i++) {
			if (sessions.get(i).getId().equals(currentUserId)) {
				currentSessionIndex = i;
				break;
			}
		}

		//add current session to the header
		setHeaderSession(sessions.get(currentSessionIndex));

		//remove current session from list
		sessions.remove(currentSessionIndex);
		// The caller's list is edited in place. For [A, B, C] with B current, the header shows B
		// and the adapter gets [A, C].
		getSessionsAdapter().setSessions(sessions);

		updateViews(sessions.size());
	}

	public void setHeaderSession(ActiveSession session) {
		sessionHeaderAdapter.setSession(session);
	}

	/**
	 * Takes the count of non-current sessions. The terminate-all header gets the same count, and a
	 * count of zero swaps the terminate text for the empty view.
	 */
	public void updateViews(int sessionsCount) {
		terminateAllHeaderAdapter.setSessionCount(sessionsCount);

		if (sessionsCount > 0) {
			terminateText.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		} else {
			terminateText.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void showError(Throwable throwable) {
		Toast.makeText(getActivity(), R.string.error, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Divider that draws through the base class, except when the offset argument is 1, in which
	 * case it draws nothing.
	 */
	private final class SessionsDividerItemDecoration extends DividerItemDecoration {

		SessionsDividerItemDecoration(Context context, int orientation, int position) {
			super(context, orientation, position, getResources().getDrawable(R.drawable.sessions_divider));
		}

		@Override
		protected void drawVerticalDivider(Canvas c, RecyclerView parent, View child, int offset, int left, int right) {
			if (offset != 1) {
				super.drawVerticalDivider(c, parent, child, offset, left, right);
			}
		}
	}
}
