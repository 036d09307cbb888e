/*
 * Hosts the contact list fragment for an organization id taken from the intent, and closes when
 * the up button is tapped.
 */
package com.cyroro.im;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import butterknife.ButterKnife;

public class ContactListActivity extends AppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_contact_list);
		ButterKnife.bind(this);

		// The fragment is added only on first creation; after recreation the fragment manager
		// restores the existing one, and adding it again would create a duplicate.
		if (savedInstanceState == null) {
			// When the extra is missing, -1 is passed to the fragment.
			int orgRid = getIntent().getIntExtra("com.cyroro.im.extra.ORG_RID", -1);
			getSupportFragmentManager().beginTransaction()
				.replace(R.id.contacts, ContactListFragment.newInstance(orgRid))
				.commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		boolean consumed;
		switch (menuItem.getItemId()) {
			case android.R.id.home:
				finish();
				consumed = true;
				break;
			default:
				consumed = super.onOptionsItemSelected(menuItem);
		}

		return consumed;
	}
}
