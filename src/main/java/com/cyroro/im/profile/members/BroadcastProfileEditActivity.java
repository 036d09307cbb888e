/*
 * Lets the user rename a broadcast from a single text field. start() puts the peer and its current
 * name into the intent. onCreate injects the services, reads the peer back and fills the field,
 * preferring saved state over the intent. Both the keyboard's Done action and the done menu item
 * call submit(). submit() sends the trimmed name to ProfileService and leaves the screen without
 * waiting for the result. While the screen is resumed, it listens on RxBus for deleted
 * conversations and reacts only when the deleted peer is this broadcast.
 */
package com.cyroro.im.profile.members;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cyroro.im.MainActivity;
import com.cyroro.im.R;
import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.app.DIContext;
import com.cyroro.im.model.peer.Broadcast;
import com.cyroro.im.sdk.dao.util.PeerUtil;
import com.cyroro.im.sdk.event.ConversationDeletedEvent;
import com.cyroro.im.sdk.service.ProfileService;
import com.cyroro.im.sdk.util.RxBus;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action1;

public class BroadcastProfileEditActivity extends AppCompatActivity {

	@Inject
	ProfileService profileService;
	@Inject
	AnalyticsHelper analyticsHelper;

	private TextInputLayout nameLayout;
	private EditText nameEdit;

	private Broadcast broadcast;

	private Subscription subscription;

	/**
	 * A null name is replaced by an empty string, so onCreate always finds a string extra for the
	 * field.
	 */
	public static void start(Context context, Broadcast broadcast, String broadcastName) {
		Intent intent = new Intent(context, BroadcastProfileEditActivity.class);
		intent.putExtra("com.cyroro.im.profile.extra.PEER", broadcast);
		intent.putExtra("com.cyroro.im.profile.extra.GROUP_NAME", broadcastName != null ? broadcastName : "");
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must come before trackEvent on the next line, because analyticsHelper stays
		// null until inject fills it.
		DIContext.getInstance().getActivityComponent().inject(this);
		analyticsHelper.trackEvent("ChannelDetailsEdit_Shown");
		setContentView(R.layout.activity_edit_broadcast);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setHomeButtonEnabled(false);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		nameLayout = (TextInputLayout) findViewById(R.id.nameLayout);
		nameEdit = (EditText) findViewById(R.id.editText);
		nameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				return handleEditorAction(v, actionId, event);
			}
		});
		broadcast = getIntent().getParcelableExtra("com.cyroro.im.profile.extra.PEER");
		// Without a peer the activity finishes and skips the title and name setup, but the
		// listener above is already attached.
		if (broadcast == null) {
			finish();
		} else {
			setTitle(getString(R.string.edit_channel));
			// The saved-state value wins so text typed before a recreation survives it. It uses
			// the same key that onSaveInstanceState writes, while a first launch falls back to the
			// intent extra.
			String name = savedInstanceState != null && savedInstanceState.containsKey("com.cyroro.im.profile.extra.GROUP_NAME") ?
					savedInstanceState.getString("com.cyroro.im.profile.extra.GROUP_NAME") :
					getIntent().getStringExtra("com.cyroro.im.profile.extra.GROUP_NAME");
			nameEdit.setText(name);
			nameEdit.requestFocus();

		}
	}

	/**
	 * Every editor action is reported as consumed, but only IME_ACTION_DONE submits, so other
	 * actions do nothing here.
	 */
	private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			submit();
		}
		return true;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The null check covers a save that runs before onCreate has bound the field.
		if (nameEdit != null) {
			outState.putString("com.cyroro.im.profile.extra.GROUP_NAME", nameEdit.getText().toString());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_edit_group, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				break;
			case R.id.done:
				submit();
				break;
			default:
				result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	/**
	 * An empty or whitespace-only name, such as "   ", trims to "" and only sets the error on the
	 * layout. Anything else is sent and the screen is closed.
	 */
	private void submit() {
		String text = nameEdit.getText().toString().trim();
		if (text.isEmpty()) {
			nameLayout.setError(getString(R.string.enter_channel_name));
		} else {
			// Both handlers are empty, and onBackPressed runs right after subscribing, so the
			// outcome of the rename never reaches this screen.
			profileService.setBroadcastName(broadcast, text)
					.subscribe(new Action1<Object>() {
						@Override
						public void call(Object result) {
						}
					}, new Action1<Throwable>() {
						@Override
						public void call(Throwable throwable) {
							// The screen is already closed, so a failed rename is not shown.
						}
					});
			onBackPressed();
		}
	}

	public void onConversationDeleted(ConversationDeletedEvent event) {
		// Deletions of any other conversation are ignored. A match shows a dialog whose dismissal,
		// by OK or otherwise, calls returnToMain.
		if (PeerUtil.isSamePeer(event.getPeerRid(), broadcast)) {
			new AlertDialog.Builder(this)
					.setMessage(getString(R.string.channel_r_is_deleted, getString(R.string.channel)))
					.setNeutralButton(android.R.string.ok, null)
					.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							returnToMain(dialog);
						}
					})
					.show();
		}
	}

	private void returnToMain(DialogInterface dialog) {
		MainActivity.startClearTop(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Dropping any earlier subscription first keeps at most one live bus listener per resume.
		if (subscription != null) {
			subscription.unsubscribe();
		}
		subscription = RxBus.getInstance().subscribe(ConversationDeletedEvent.class,
				new Action1<ConversationDeletedEvent>() {
					@Override
					public void call(ConversationDeletedEvent conversationDeletedEvent) {
						onConversationDeleted(conversationDeletedEvent);
					}
				}
		);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The field keeps the stale reference after this; onResume unsubscribes it again before
		// replacing it.
		if (subscription != null) {
			subscription.unsubscribe();
		}
	}
}
