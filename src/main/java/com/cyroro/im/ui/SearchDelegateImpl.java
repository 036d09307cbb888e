/*
 * Drives the search action view of an options menu and reports the query text and the open or
 * closed state to a weakly held listener. createOptionsMenu binds to the @id/action_search item,
 * reopens search with the query restored by restoreInstanceState, and subscribes to text changes.
 * onResume starts that subscription and onPause stops it. Text changes are debounced and passed on
 * only when they differ from searchQuery, while the expand and collapse callbacks switch
 * searchActive.
 */
package com.cyroro.im.ui;

import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;

import com.jakewharton.rxbinding.support.v7.widget.RxSearchView;
import com.cyroro.im.R;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.service.SearchUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SearchDelegateImpl implements MenuItemCompat.OnActionExpandListener, SearchDelegate {

	private static final String TAG = "SearchDelegate";

	private MenuItem searchMenuItem;
	private SearchView searchView;
	private Subscription searchSubscription;
	private boolean searchActive;
	/**
	 * Starts empty and can become null when SearchUtils.trimOrNull returns null for the typed
	 * text.
	 */
	private String searchQuery = "";

	/**
	 * Held weakly, so this delegate does not keep the listener alive; once the listener is gone,
	 * notifications are dropped with a warning.
	 */
	private final WeakReference<Listener> listenerRef;

	public SearchDelegateImpl(Listener listener) {
		TPLog.warn(TAG, "<init> listener: %s, this: %s", listener, this);
		this.listenerRef = new WeakReference<Listener>(listener);
	}

	@Override
	public void restoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			TPLog.warn(TAG, "[restoreInstanceState] savedInstanceState is null");
			searchQuery = "";
			searchActive = false;
		} else {
			// These keys must match the ones written in saveInstanceState; missing keys fall back
			// to an empty, closed search.
			searchQuery = savedInstanceState.getString("search_operator_parcelable_query_extra", "");
			searchActive = savedInstanceState.getBoolean("search_operator_parcelable_state_extra", false);

			TPLog.warn(TAG, "[restoreInstanceState] searchQuery: '%s', searchActive: %s", searchQuery, searchActive);
		}
	}

	@Override
	public void saveInstanceState(Bundle outState) {
		if (outState == null) {
			TPLog.warn(TAG, "[saveInstanceState] outState is null");
		} else {
			TPLog.warn(TAG, "[saveInstanceState] searchQuery: '%s', searchActive: %s, this: %s", searchQuery, searchActive, this);
			outState.putString("search_operator_parcelable_query_extra", searchQuery);
			outState.putBoolean("search_operator_parcelable_state_extra", searchActive);
		}
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		TPLog.warn(TAG, "[finalize] no args; this: %s", this);
	}

	@Override
	public void createOptionsMenu(Menu menu) {
		TPLog.debug(TAG, "[onCreateOptionsMenu] menu: %s", menu);
		// A second menu creation first drops the old view and stops its subscription through
		// onPause.
		if (searchView != null) {
			TPLog.warn(TAG, "[onCreateOptionsMenu] already has searchView: %s", searchView);
			searchView = null;
			onPause();
		}

		searchMenuItem = menu.findItem(R.id.action_search);
		if (searchMenuItem == null) {
			// The menu must contain an item with this id whose action view is a SearchView, or
			// menu creation fails.
			throw new IllegalArgumentException("SearchDelegate requires search item in the menu with ID = @id/action_search");
		}
		searchView = (SearchView) searchMenuItem.getActionView();
		if (searchView == null) {
			throw new IllegalArgumentException("SearchDelegate requires ActionView in searchItem: " + searchMenuItem);
		}

		TPLog.debug(TAG, "[onCreateOptionsMenu] searchActive: %s, searchView: %s", searchActive, searchView);

		searchView.setQuery("", false);
		searchView.setEnabled(true);
		// With no width cap, the expanded view can stretch as wide as its container allows.
		searchView.setMaxWidth(Integer.MAX_VALUE);

		if (searchActive) {
			TPLog.debug(TAG, "[onCreateOptionsMenu] searchQuery: '%s'", searchQuery);

			// The expand listener is attached only afterwards, so this expansion does not reach
			// onMenuItemActionExpand; the two notify calls report the restored state by hand.
			searchMenuItem.expandActionView();

			searchView.setQuery(searchQuery, true);

			notifySearchModeChanged();
			notifySearchRequestUpdated();
		}

		MenuItemCompat.setOnActionExpandListener(searchMenuItem, this);

		listenSearchQuery();
	}

	@Override
	public void onResume() {
		TPLog.debug(TAG, "[onResume] no args; this: %s", this);
		listenSearchQuery();
	}

	private void listenSearchQuery() {
		if (searchView == null) {
			TPLog.warn(TAG, "[listenSearchQuery] searchView is null");
			return;
		}

		// Any earlier subscription is dropped first, so repeated onResume calls never leave two
		// subscriptions running.
		if (searchSubscription != null) {
			searchSubscription.unsubscribe();
			searchSubscription = null;
		}

		searchSubscription = RxSearchView
				.queryTextChanges(searchView)
				.debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
				.onBackpressureBuffer(1)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						new Action1() {
							@Override
							public void call(Object o) {
								onSearchTextChanged((CharSequence) o);
							}
						}
				);

		TPLog.warn(TAG, "[listenSearchQuery] no args; this: %s, view: %s", this, searchView);
	}

	@Override
	public void onPause() {
		TPLog.debug(TAG, "[onPause] no args; this: %s", this);
		stopListeningSearchQuery();
	}

	public void stopListeningSearchQuery() {
		if (searchSubscription != null) {
			searchSubscription.unsubscribe();
			searchSubscription = null;
		}
	}

	private void onSearchTextChanged(CharSequence s) {
		String query = SearchUtils.trimOrNull(s.toString());
		TPLog.debug(TAG, "[onSearchTextChange] query: '%s', constraint: '%s'", query, s);
		// The comparison handles null, so an unchanged query, null included, triggers no
		// notification.
		if (query == null ? searchQuery == null : query.equals(searchQuery)) {
			TPLog.warn(TAG, "[onSearchTextChange] skip; has the same searchQuery: '%s'", searchQuery);
			return;
		}

		searchQuery = query;

		notifySearchRequestUpdated();
	}

	private void notifySearchModeChanged() {
		Listener listener = listenerRef.get();
		if (listener == null) {
			TPLog.warn(TAG, "[notifySearchModeChanged] no listener");
			return;
		}

		TPLog.debug(TAG, "[notifySearchModeChanged] searchActive: %s", searchActive);

		listener.onSearchModeChanged(searchActive);
	}

	private void notifySearchRequestUpdated() {
		Listener listener = listenerRef.get();
		if (listener == null) {
			TPLog.warn(TAG, "[notifySearchRequestUpdated] no listener");
			return;
		}

		TPLog.debug(TAG, "[notifySearchRequestUpdated] searchQuery: '%s'", searchQuery);

		listener.onSearchRequestUpdated(searchQuery);
	}

	@Override
	public void collapse() {
		if (searchView == null) {
			TPLog.warn(TAG, "[collapse] searchView is null");
			return;
		}

		TPLog.debug(TAG, "[collapse] no args");

		// Collapsing goes through the menu item, which calls onMenuItemActionCollapse, and that
		// method clears the query.
		MenuItemCompat.collapseActionView(searchMenuItem);
	}

	@Override
	public boolean isSearchActive() {
		return searchActive;
	}

	@Override
	public String getSearchQuery() {
		return searchQuery;
	}

	// OnActionExpandListener methods

	@Override
	public boolean onMenuItemActionExpand(MenuItem item) {
		TPLog.debug(TAG, "[onMenuItemActionExpand] item: %s", item);
		// Returning true lets the expansion proceed; a repeat while search is already active is
		// not reported again.
		if (searchActive) {
			return true;
		}

		searchActive = true;
		notifySearchModeChanged();

		return true;
	}

	@Override
	public boolean onMenuItemActionCollapse(MenuItem item) {
		TPLog.debug(TAG, "[onMenuItemActionCollapse] item: %s", item);
		// Collapse resets the stored query and the view text, but reports only the mode change,
		// not a query update.
		if (!searchActive) {
			return true;
		}

		searchActive = false;
		searchQuery = "";
		searchView.setQuery("", false);
		notifySearchModeChanged();

		return true;
	}

}
