/*
 * Contract for a search action in the options menu. The host forwards state saving, menu creation
 * and resume and pause to it, and its Listener receives query changes and open or closed changes.
 */
package com.cyroro.im.ui;

import android.os.Bundle;
import android.view.Menu;

public interface SearchDelegate {
	public interface Listener {
		public void onSearchRequestUpdated(String query);

		public void onSearchModeChanged(boolean isOpened);
	}

	public abstract void restoreInstanceState(Bundle savedInstanceState);

	public abstract void saveInstanceState(Bundle outState);

	public abstract void createOptionsMenu(Menu menu);

	public abstract void onResume();

	public abstract void onPause();

	public abstract void collapse();

	public abstract boolean isSearchActive();

	public abstract String getSearchQuery();
}
