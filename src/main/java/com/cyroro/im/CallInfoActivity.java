/*
 * Shows the call info screen with an up arrow in the action bar and an options menu inflated from
 * action_call_info, and treats a tap on the up arrow like pressing back.
 */
package com.cyroro.im;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

public class CallInfoActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_call_info);

		// The action bar is null when the theme provides none, so setting it up is skipped then.
		if (getSupportActionBar() != null) {
			getSupportActionBar().setHomeButtonEnabled(false);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.action_call_info, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		boolean consumed;
		switch (menuItem.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				consumed = true;
				break;
			default:
				consumed = super.onOptionsItemSelected(menuItem);
		}

		return consumed;
	}
}
