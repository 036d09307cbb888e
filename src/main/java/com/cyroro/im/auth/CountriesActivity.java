/*
 * Lets the user pick a country from a list and returns it to the caller as an activity result. Two
 * CountriesAdapter instances are kept: one holds the full list from CountriesPresenter and one
 * holds search matches. The RecyclerView is switched between them as the SearchDelegate turns
 * search on or off. Both lists go into the instance-state bundle, so the presenter is asked to
 * load only on a fresh start.
 */
package com.cyroro.im.auth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.cyroro.im.R;
import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.app.DIContext;
import com.cyroro.im.sdk.countries.domain.Country;
import com.cyroro.im.ui.SearchDelegate;
import com.cyroro.im.ui.SearchDelegateImpl;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class CountriesActivity extends MvpActivity<CountriesView, CountriesPresenter>
		implements CountriesAdapter.OnItemClickListener, CountriesView, SearchDelegate.Listener {

	AnalyticsHelper analyticsHelper;
	private RecyclerView recyclerView;
	private CountriesAdapter adapter;
	private CountriesAdapter searchAdapter;
	private SearchDelegate searchDelegate;
	private View emptyView;

	/**
	 * Registered on both adapters, but it reads only the full-list adapter's count: the empty view
	 * shows only while that list has no items.
	 */
	private RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
		@Override
		public void onChanged() {
			if (adapter != null && emptyView != null) {
				emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Injection must come first because it fills analyticsHelper.
		DIContext.getInstance().getActivityComponent().inject(this);
		analyticsHelper.trackEvent("CountriesList_Shown");

		setContentView(R.layout.countries_activity);

		recyclerView = (RecyclerView) findViewById(2131820773);

		recyclerView.setHasFixedSize(true);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);


		adapter = new CountriesAdapter();
		searchAdapter = new CountriesAdapter();

		// Both adapters get the same click listener and empty-view observer, so a tap in either
		// list ends in onItemClick.
		for (CountriesAdapter adapter : new CountriesAdapter[]{adapter, searchAdapter}) {
			adapter.setHasStableIds(false);
			adapter.setOnItemClickListener(this);
			adapter.registerAdapterDataObserver(adapterDataObserver);
		}

		recyclerView.setAdapter(adapter);
		emptyView = findViewById(android.R.id.empty);
		searchDelegate = new SearchDelegateImpl(this);
		searchDelegate.restoreInstanceState(savedInstanceState);

		// A restored search mode must show the matches rather than the full list.
		if (searchDelegate.isSearchActive()) {
			recyclerView.setAdapter(searchAdapter);
		}

		// Reads the keys written in onSaveInstanceState; on a fresh start the lists stay empty
		// until the presenter calls showCountries.
		if (savedInstanceState != null) {
			adapter.setCountries(savedInstanceState.getParcelableArrayList("data"));
			searchAdapter.setCountries(savedInstanceState.getParcelableArrayList("search_data"));
			onSearchModeChanged(searchDelegate.isSearchActive());

		} else {
			getPresenter().loadCountries();

		}
	}

	@Override
	public CountriesPresenter createPresenter() {
		return new CountriesPresenter(AndroidSchedulers.mainThread());
	}

	@Override
	public void showCountries(List<Country> countries) {
		adapter.setCountries(countries);
		searchAdapter.setCountries(countries);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		searchDelegate.saveInstanceState(outState);

		// Copied into new ArrayLists because the bundle needs ArrayList and getCountries() returns
		// the adapter's live list.
		outState.putParcelableArrayList("data", new ArrayList<>(adapter.getCountries()));
		outState.putParcelableArrayList("search_data", new ArrayList<>(searchAdapter.getCountries()));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.country_menu, menu);
		searchDelegate.createOptionsMenu(menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;

		switch (item.getItemId()) {
			case android.R.id.home: {
				result = true;
				onBackPressed();
				break;
			}

			default: {
				result = super.onOptionsItemSelected(item);
				break;
			}

		}

		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();
		searchDelegate.onResume();
	}


	@Override
	public void onItemClick(int position, Country country) {
		Intent data = new Intent();
		// The chosen Country object is the extra; RESULT_OK followed by onBackPressed finishes the
		// screen and hands it to the caller.
		data.putExtra("country_iso_code", country);

		setResult(RESULT_OK, data);

		onBackPressed();
	}

	@Override
	protected void onPause() {
		super.onPause();
		searchDelegate.onPause();
	}

	@Override
	public void onSearchRequestUpdated(String query) {
		if (TextUtils.isEmpty(query)) {
			emptyView.setVisibility(View.GONE);
		}

		// Matches always come from the full list, so both narrowing and widening the query work;
		// an empty query matches every country because contains("") is true.
		List<Country> source = adapter.getCountries();

		// Gives a case-insensitive substring match: the query "AN" becomes "an" and matches both
		// "France" and "Japan".
		query = query.toLowerCase();

		ArrayList<Country> found = new ArrayList<>();

		for (Country country : source) {
			if (country.getName().toLowerCase().contains(query)) {
				found.add(country);
			}
		}

		searchAdapter.setCountries(found);
		recyclerView.scrollToPosition(0);
	}

	@Override
	public void onSearchModeChanged(boolean active) {
		if (active) {
			recyclerView.setAdapter(searchAdapter);

		} else {
			recyclerView.setAdapter(adapter);

		}
	}

}
