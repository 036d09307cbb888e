/*
 * Edits a group chat's name and, for channels, also shows a description field, then sends the new
 * name to the profile service and leaves the screen. Callers launch it through start, which puts
 * the peer and current name into the intent. onCreate fills the fields from saved state when
 * present, otherwise from the intent, and onSaveInstanceState writes the current text back under
 * the same keys. Both the menu save action and the keyboard Done action go through saveGroup,
 * which rejects a blank name. While resumed, the screen listens on the event bus for conversation
 * deletions and, if this chat was removed, shows a dialog whose dismissal returns to the main
 * screen.
 */
package com.cyroro.im.profile;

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
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cyroro.im.MainActivity;
import com.cyroro.im.R;
import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.app.DIContext;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.peer.Chat;
import com.cyroro.im.sdk.dao.util.PeerUtil;
import com.cyroro.im.sdk.event.ConversationDeletedEvent;
import com.cyroro.im.sdk.service.ProfileService;
import com.cyroro.im.sdk.util.RxBus;

import javax.inject.Inject;

import rx.Subscription;

public class GroupProfileEditActivity extends AppCompatActivity {
    /**
     * These keys serve as intent extra names and as saved-state keys, so onCreate reads both
     * sources with the same key.
     */
    public static final String EXTRA_PEER = "com.cyroro.im.profile.extra.PEER";
    public static final String EXTRA_GROUP_NAME = "com.cyroro.im.profile.extra.GROUP_NAME";
    public static final String EXTRA_GROUP_DESCRIPTION = "com.cyroro.im.profile.extra.GROUP_DESCRIPTION";
    @Inject
    ProfileService profileService;
    @Inject
    AnalyticsHelper analyticsHelper;
    /**
     * The peer being edited, read from the intent; when it is null, onCreate finishes the
     * activity.
     */
    private Chat chat;
    private TextInputLayout groupNameLayout;
    private EditText groupNameInput;
    /**
     * Assigned only when the peer is a Channel and null otherwise, which is why handleEditorAction
     * and onSaveInstanceState check it before use.
     */
    private EditText descriptionInput;

    public static void start(Context context, Chat peer, String title) {
        Intent intent = new Intent(context, GroupProfileEditActivity.class);
        intent.putExtra(EXTRA_PEER, peer);
        // A null title is stored as an empty string, so the name field starts blank rather than
        // reading a missing extra.
        intent.putExtra(EXTRA_GROUP_NAME, title != null ? title : "");
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before the next line, because analyticsHelper is null until then.
        DIContext.getInstance().getActivityComponent().inject(this);
        analyticsHelper.trackEvent("ChannelDetailsEdit_Shown");
        setContentView(R.layout.activity_group_profile_edit);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        groupNameLayout = (TextInputLayout) findViewById(R.id.group_profile_edit_input_layout);
        groupNameInput = (EditText) findViewById(R.id.group_profile_edit_input);
        groupNameInput.setOnEditorActionListener((v, actionId, event) -> handleEditorAction(v, actionId, event));

        chat = getIntent().getParcelableExtra(EXTRA_PEER);
        // Without a peer there is nothing to rename, so the screen closes, and the return keeps
        // the rest of setup from running on a finishing activity.
        if (chat == null) {
            finish();
            return;
        }

        setTitle(getString(R.string.profile_menu_edit));

        String groupTitle;
        // Saved state takes priority over the intent, so text typed before a rotation survives
        // instead of reverting to the launch title.
        if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_GROUP_NAME)) {
            groupTitle = savedInstanceState.getString(EXTRA_GROUP_NAME);
        } else {
            groupTitle = getIntent().getStringExtra(EXTRA_GROUP_NAME);
        }
        groupNameInput.setText(groupTitle);
        groupNameInput.requestFocus();

        // Only channels get the description field; for other chats descriptionInput stays null.
        if (chat instanceof Channel) {
            findViewById(R.id.group_profile_edit_input_group).setVisibility(View.VISIBLE);
            descriptionInput = (EditText) findViewById(R.id.group_profile_edit_description_input);

            String description;
            if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_GROUP_DESCRIPTION)) {
                description = savedInstanceState.getString(EXTRA_GROUP_DESCRIPTION);
            } else {
                description = getIntent().getStringExtra(EXTRA_GROUP_DESCRIPTION);
            }

            // A missing extra leaves the description field as the layout defines it.
            if (description != null) {
                descriptionInput.setText(description);
            }
        }
    }

    /**
     * Done saves, and Next moves focus to the description field only when it exists. Returning
     * true consumes every action, so the keyboard's default handling never runs.
     */
    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            saveGroup();
        } else if (actionId == EditorInfo.IME_ACTION_NEXT) {
            if (descriptionInput != null) {
                descriptionInput.requestFocus();
            }
        }
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This stores the live text under the same keys onCreate checks first, so unsaved edits
        // survive recreation.
        if (groupNameInput != null) {
            outState.putString(EXTRA_GROUP_NAME, groupNameInput.getText().toString());
        }
        if (descriptionInput != null) {
            outState.putString(EXTRA_GROUP_DESCRIPTION, descriptionInput.getText().toString());
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_profile, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up arrow behaves like Back and leaves the screen without saving.
                onBackPressed();
                handled = true;
                break;

            case R.id.action_save:
                saveGroup();
                handled = true;
                break;

            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    private void saveGroup() {
        // The name is trimmed, so whitespace-only input counts as empty: "   " becomes "" and
        // shows the error instead of saving.
        String groupName = groupNameInput.getText().toString().trim();

        if (groupName.isEmpty()) {
            groupNameLayout.setError(getString(R.string.error_group_name_empty));
            return;
        }

        // The rename is subscribed with no handlers, and the screen closes on the next line
        // without waiting for the result.
        profileService.renameChat(chat, groupName).subscribe();

        onBackPressed();
    }

    /**
     * Invoked through the bus subscription made in onResume. It reacts only when the deleted peer
     * id matches the chat being edited.
     */
    public void onConversationDeleted(ConversationDeletedEvent event) {
        if (PeerUtil.isSamePeer(event.getPeerRid(), chat)) {
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.conversation_removed_message,
                            getString(R.string.conversation_removed_group_name_pronoun)))
                    .setNeutralButton(android.R.string.ok, null)
                    .setOnDismissListener(this::onDialogDismissed)
                    .show();
        }
    }

    /**
     * Any dismissal, including the OK button, sends the user to the main screen through
     * startClearTop.
     */
    private void onDialogDismissed(DialogInterface dialog) {
        MainActivity.startClearTop(this);
    }

    /**
     * The bus subscription is active only between onResume and onPause.
     */
    private Subscription conversationDeletedSubscription;

    @Override protected void onResume() {
        super.onResume();
        // The old subscription is dropped before a new one is made, so repeated resumes never
        // leave two listeners attached.
        if (conversationDeletedSubscription != null) {
            conversationDeletedSubscription.unsubscribe();
        }
        conversationDeletedSubscription = RxBus.getInstance().subscribe(ConversationDeletedEvent.class,
                this::onConversationDeleted);
    }

    @Override protected void onPause() {
        super.onPause();
        if (conversationDeletedSubscription != null) {
            conversationDeletedSubscription.unsubscribe();
        }
    }
}
