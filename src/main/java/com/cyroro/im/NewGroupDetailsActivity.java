/*
 * Collects the name and details for a new group, channel or broadcast and hands creation to a
 * presenter. A static starter puts the org id, a type code and, for groups and broadcasts, the
 * user list into the intent; onCreate reads them on first launch or restores them from saved
 * state, closes when no org id is present, and sets up the screen for that type. onDone checks the
 * title, then either shows a wait dialog and asks the presenter to create a chat or broadcast, or,
 * for a channel, opens the members screen. The presenter answers through the view callbacks, and a
 * non-null progressDialog marks a pending request that blocks further input.
 */
package com.cyroro.im;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.Broadcast;
import com.cyroro.im.model.peer.Chat;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.model.proxy.UserProxy;
import com.cyroro.im.sdk.util.StringNumberUtils;
import com.cyroro.im.ui.DividerItemDecoration;
import com.cyroro.im.ui.EditTextSelectable;
import com.cyroro.im.ui.ForegroundImageView;
import com.cyroro.im.ui.PleaseWaitDialog;
import com.cyroro.im.util.ProfileUtil;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class NewGroupDetailsActivity extends MvpActivity<NewGroupDetailsView, NewGroupDetailsPresenter> implements TextWatcher, NewGroupDetailsView {

    private static final String EMPTY_TEXT = "";

    private static final String EXTRA_ORG_RID = "com.cyroro.im.extra.ORG_RID";
    private static final String EXTRA_GROUP_TYPE = "com.cyroro.im.extra.GROUP_TYPE";
    private static final String EXTRA_USERS = "com.cyroro.im.extra.USERS";

    /**
     * Type codes passed in the intent; onCreate defaults a missing one to 0, which matches none of
     * them, so no type-specific setup runs and onDone does nothing with a non-empty title.
     */
    private static final int GROUP_TYPE_GROUP = 1;
    private static final int GROUP_TYPE_CHANNEL = 2;
    private static final int GROUP_TYPE_BROADCAST = 3;

    /**
     * The list is copied into an ArrayList because putParcelableArrayListExtra needs one, and the
     * extras class loader is set so the User parcelables can be read back.
     */
    public static void startGroup(Context context, int orgRid, List<User> users) {
        Intent intent = new Intent(context, NewGroupDetailsActivity.class);
        intent.setExtrasClassLoader(UserProxy.class.getClassLoader());
        intent.putExtra(EXTRA_ORG_RID, orgRid);
        intent.putExtra(EXTRA_GROUP_TYPE, GROUP_TYPE_GROUP);
        intent.putParcelableArrayListExtra(EXTRA_USERS, new ArrayList<>(users));
        context.startActivity(intent);
    }

    /**
     * No user list is sent for a channel, so contacts stays null; onCreate only touches contacts
     * for the group and broadcast types.
     */
    public static void startChannel(Context context, int orgRid) {
        Intent intent = new Intent(context, NewGroupDetailsActivity.class);
        intent.setExtrasClassLoader(UserProxy.class.getClassLoader());
        intent.putExtra(EXTRA_ORG_RID, orgRid);
        intent.putExtra(EXTRA_GROUP_TYPE, GROUP_TYPE_CHANNEL);
        context.startActivity(intent);
    }

    public static void startBroadcast(Context context, int orgRid, List<User> users) {
        Intent intent = new Intent(context, NewGroupDetailsActivity.class);
        intent.setExtrasClassLoader(UserProxy.class.getClassLoader());
        intent.putExtra(EXTRA_ORG_RID, orgRid);
        intent.putExtra(EXTRA_GROUP_TYPE, GROUP_TYPE_BROADCAST);
        intent.putParcelableArrayListExtra(EXTRA_USERS, new ArrayList<>(users));
        context.startActivity(intent);
    }

    @State
    int orgRid = -1;

    @State
    int groupType;

    @State
    ArrayList<User> contacts;

    @State
    Uri takePhotoUri;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.title_layout)
    TextInputLayout titleLayout;

    @BindView(R.id.title)
    EditText titleView;

    @BindView(R.id.members_header)
    TextView membersHeaderView;

    @BindView(R.id.list)
    RecyclerView recyclerView;

    @BindView(R.id.about_layout)
    TextInputLayout aboutLayout;

    @BindView(R.id.about)
    EditText aboutView;

    @BindView(R.id.public_link_layout)
    TextInputLayout publicLinkLayout;

    @BindView(R.id.public_link)
    EditTextSelectable publicLinkView;

    @BindView(R.id.is_public)
    Switch restrictedView;

    @BindView(R.id.avatar)
    ForegroundImageView avatarView;

    /**
     * Only set for the channel type; the public link listeners, getAlias and onDone strip this
     * prefix to get the alias.
     */
    private String publicLinkPrefix;

    /**
     * Non-null while a create request is pending; isProgressShowing, the Done menu item, the
     * editor action and onPause all read this.
     */
    private PleaseWaitDialog progressDialog;

    @Override
    public NewGroupDetailsPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fields are filled before super.onCreate because the presenter is built from
        // createPresenter during that call and newPresenter reads orgRid.
        if (savedInstanceState == null) {
            orgRid = getIntent().getIntExtra(EXTRA_ORG_RID, -1);
            groupType = getIntent().getIntExtra(EXTRA_GROUP_TYPE, 0);
            contacts = getIntent().getParcelableArrayListExtra(EXTRA_USERS);
        } else {
            Icepick.restoreInstanceState(this, savedInstanceState);
        }

        super.onCreate(savedInstanceState);

        // Returning before setContentView means no views are bound and no listeners are added for
        // an activity that is already finishing.
        if (orgRid == -1) {
            finish();
            return;
        }

        setContentView(R.layout.activity_newgroup_details);
        ButterKnife.bind(this);

        if (groupType == GROUP_TYPE_GROUP) {
            setTitle(R.string.your_new_group);
        } else if (groupType == GROUP_TYPE_CHANNEL) {
            setTitle(R.string.your_new_channel);
        } else if (groupType == GROUP_TYPE_BROADCAST) {
            setTitle(R.string.your_new_broadcast);
        }

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        titleView.addTextChangedListener(this);
        titleView.setOnEditorActionListener(this::handleEditorAction);
        if (groupType == GROUP_TYPE_GROUP) {
            titleView.setHint(R.string.group_name);
        } else if (groupType == GROUP_TYPE_CHANNEL) {
            titleView.setHint(R.string.channel_name);
        } else if (groupType == GROUP_TYPE_BROADCAST) {
            titleView.setHint(R.string.broadcast_name);
        }

        // Groups and broadcasts submit straight from the title field and show the chosen members;
        // contacts must be non-null here or size() throws.
        if ((groupType == GROUP_TYPE_GROUP) || (groupType == GROUP_TYPE_BROADCAST)) {
            titleView.setImeOptions(EditorInfo.IME_ACTION_DONE);

            membersHeaderView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new DividerItemDecoration(this, 1, getResources().getDimensionPixelSize(R.dimen.list_divider_inset_start), getResources().getDrawable(R.drawable.abc_list_divider_material)));

            final NewGroupDetailsAdapter listAdapter = new NewGroupDetailsAdapter(this);
            recyclerView.setAdapter(listAdapter);
            membersHeaderView.setText(StringNumberUtils.membersCountText(this, contacts.size()));
            listAdapter.setUsers(contacts);
        }

        if (groupType == GROUP_TYPE_CHANNEL) {
            // Formatting the link string with an empty alias gives the fixed text that every
            // public link starts with.
            publicLinkPrefix = String.format(getString(R.string.public_link), orgRid, EMPTY_TEXT);

            aboutLayout.setVisibility(View.VISIBLE);
            publicLinkLayout.setVisibility(restrictedView.isChecked() ? View.VISIBLE : View.GONE);
            // Room for the prefix, the longest alias the presenter allows and one more character;
            // for example a 20-character prefix and a 32-character maximum give a limit of 53.
            int charLimit = publicLinkPrefix.length()
                    + getPresenter().getMaxAliasLength() + 1;
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(charLimit);
            publicLinkView.setFilters(FilterArray);
            publicLinkView.setHint(R.string.only_if_you_have_a_public_link);
            publicLinkView.setOnFocusChangeListener(this::onPublicLinkFocusChanged);
            publicLinkView.setOnSelectionChangedListener(this::onPublicLinkSelectionChanged);
            getPresenter().watchAlias(publicLinkView, publicLinkPrefix);
            restrictedView.setVisibility(View.VISIBLE);
            restrictedView.setOnCheckedChangeListener(this::onRestrictedCheckedChanged);
        }

        titleLayout.setErrorEnabled(false);
        titleLayout.setErrorEnabled(true);
    }

    /**
     * Ignored while a request is pending; returning true always consumes the action, so the
     * keyboard's default handling never runs.
     */
    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        if (!isProgressShowing()) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onDone();
            } else if (actionId == EditorInfo.IME_ACTION_NEXT) {
                // The about field is only shown for channels, but requesting focus still works on
                // any bound field.
                if (aboutView != null) {
                    aboutView.requestFocus();
                }
            }
        }
        return true;
    }

    /**
     * Rebuilds the full link from whatever alias follows the prefix. On losing focus with no alias
     * the field is cleared so the hint shows again; otherwise the field holds prefix plus alias
     * (for example prefix plus "team"), and the cursor goes to the end.
     */
    private void onPublicLinkFocusChanged(View v, boolean hasFocus) {
        String alias = publicLinkView.getText().toString().replace(publicLinkPrefix, EMPTY_TEXT);
        String publicLink = String.format(getString(R.string.public_link), orgRid, alias);
        publicLinkView.setText(!hasFocus && alias.length() <= 0 ? EMPTY_TEXT : publicLink);
        publicLinkView.setSelection(publicLinkView.getText().length());
    }

    /**
     * Keeps the cursor out of the fixed prefix: a selection ending inside it moves to the end of
     * the prefix, or to the end of the text when the text is shorter than the prefix, as in an
     * empty field. The moved selection no longer ends before the prefix, so calling setSelection
     * here does not loop.
     */
    private void onPublicLinkSelectionChanged(int selStart, int selEnd) {
        if (publicLinkView.isFocused()) {
            if (selEnd < publicLinkPrefix.length()) {
                if (publicLinkView.getText().length() >= publicLinkPrefix.length()) {
                    publicLinkView.setSelection(publicLinkPrefix.length());
                } else {
                    publicLinkView.setSelection(publicLinkView.getText().length());
                }
            }
        }
    }

    /**
     * The link field is only visible while the switch is on.
     */
    private void onRestrictedCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        publicLinkLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    public NewGroupDetailsPresenter newPresenter() {
        // The presenter is tied to this org and delivers its results on the Android main thread.
        return new NewGroupDetailsPresenter(orgRid, AndroidSchedulers.mainThread());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super so the @State fields are written into the same bundle that onCreate
        // later restores from.
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.newgroupdetails, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem doneItem = menu.findItem(R.id.done);
        // Done is disabled while a request is pending; showProgress and showError invalidate the
        // menu so this runs again.
        doneItem.setEnabled(!isProgressShowing());
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.done:
                onDone();
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void onDone() {
        String title = "";

        // The title is trimmed, so a title made only of spaces counts as empty.
        if ((titleView != null) && (titleView.getText() != null)) {
            title = titleView.getText().toString().trim();
        }

        if (title.length() > 0) {
            if (groupType == GROUP_TYPE_GROUP) {
                showProgress();
                getPresenter().createChat(contacts, title, true);
            } else if (groupType == GROUP_TYPE_CHANNEL) {
                // restricted is true when the switch is off; then no alias is sent and no alias
                // check is needed.
                boolean restricted = !restrictedView.isChecked();

                // With the switch on, the alias must already be valid; otherwise validateAlias
                // starts a check whose result arrives through the show*Error callbacks, and
                // nothing is created yet.
                if (restricted || getPresenter().isAliasValid()) {
                    String about = aboutView.getText().toString().trim();
                    String alias = restricted
                            ? EMPTY_TEXT
                            : publicLinkView.getText().toString().replace(publicLinkPrefix, EMPTY_TEXT);

                    // Channel creation continues on the members screen, so no wait dialog is shown
                    // and this screen stays open.
                    NewGroupMembersActivity.startPrefilledGroup(this, orgRid, title, about, alias, restricted);
                    TPLog.debug("NewGroupDetailsView", "[onDone] create new channel");
                } else {
                    getPresenter().validateAlias();
                }
            } else if (groupType == GROUP_TYPE_BROADCAST) {
                showProgress();
                getPresenter().createBroadcast(contacts, title);
            }
        } else {
            // The same message is used for all three types.
            titleLayout.setError(getString(R.string.channel_name_empty));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit of the title redraws the avatar preview from the current text.
        TextDrawable drawable = ProfileUtil.createDrawable(s.toString(), 0);
        avatarView.setImageDrawable(drawable);
    }

    @Override
    public void onChatCreated(Chat newChat) {
        // hideProgress clears progressDialog before leaving this screen, so the onPause that
        // follows does not also open the main screen.
        hideProgress();
        hideKeyboard();

        MainActivity.openConversation(this, newChat);
    }

    @Override
    public void onBroadcastCreated(Broadcast newBroadcast) {
        hideProgress();
        hideKeyboard();

        MainActivity.openBroadcast(this, newBroadcast);
    }

    @Override
    public void showError(Throwable error) {
        // Clears the pending state and refreshes the menu so Done is enabled again before the
        // error dialog appears.
        hideProgress();

        supportInvalidateOptionsMenu();
        new AlertDialog.Builder(this)
                .setMessage(R.string.created_group_error)
                .setNeutralButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public String getAlias() {
        // Every copy of the prefix is removed, leaving only what the user typed after it.
        return publicLinkView.getText().toString().replace(publicLinkPrefix, EMPTY_TEXT);
    }

    @Override
    public boolean isPublic() {
        // True when the switch is on, the opposite of the restricted flag built in onDone.
        return restrictedView.isChecked();
    }

    @Override
    public void showNoError() {
        showPublicLinkError(EMPTY_TEXT);
    }

    @Override
    public void showIllegalCharactersError() {
        showPublicLinkError(getString(R.string.link_invalid));
    }

    @Override
    public void showMinLengthError() {
        // The message is filled in with the presenter's minimum alias length.
        showPublicLinkError(String.format(getString(R.string.picked_members), getPresenter().getMinAliasLength()));
    }

    @Override
    public void showMaxLengthError() {
        // The message is filled in with the presenter's maximum alias length.
        showPublicLinkError(String.format(getString(R.string.group_link_sorry), getPresenter().getMaxAliasLength()));
    }

    @Override
    public void showNetworkError() {
        showPublicLinkError(getString(R.string.public_link_is_busy));
    }

    @Override
    public void showOccupiedError() {
        showPublicLinkError(getString(R.string.public_link_is_occupied));
    }

    /**
     * The text is always set, but error display is turned on only when the presenter reports the
     * alias as invalid; showNoError passes empty text.
     */
    private void showPublicLinkError(String error) {
        publicLinkLayout.setError(error);
        publicLinkLayout.setErrorEnabled(!getPresenter().isAliasValid());
    }

    @Override
    public void onPause() {
        super.onPause();
        // If the user leaves while a request is pending, the main screen is opened with its back
        // stack cleared instead of coming back to this form.
        if (isProgressShowing()) {
            MainActivity.startClearTop(this);
        }
    }

    private void showProgress() {
        supportInvalidateOptionsMenu();
        // Refreshing the menu first disables Done; the returned dialog is kept as the
        // pending-request marker.
        progressDialog = PleaseWaitDialog.showWaitDialog(this, this::onProgressDismissed);
    }

    private void onProgressDismissed(DialogInterface dialogInterface) {
        // A dismissal while progressDialog is still set leaves the request pending, so the main
        // screen is opened with clear top, as onPause does.
        if (isProgressShowing()) {
            MainActivity.startClearTop(this);
        }
    }

    private void hideProgress() {
        // Dismissing and clearing are done together so isProgressShowing is false right after this
        // call; calling it twice does nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private boolean isProgressShowing() {
        return progressDialog != null;
    }

    private void hideKeyboard() {
        View focusedView = getCurrentFocus();
        // With no focused view there is no window token, so the keyboard is left as it is.
        if (focusedView != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }
}
