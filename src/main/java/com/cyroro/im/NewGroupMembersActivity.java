/*
 * Lets the user pick contacts for a new conversation whose kind is set by groupType: 1 and 3 hand
 * the selection to NewGroupDetailsActivity, and 2 creates a channel at once from prefilled
 * details. onResume asks NewGroupMemberPresenter for the user and local contacts, and typing in
 * the chips field starts contact searches; the presenter answers through the show methods.
 * CheckableUsersAdapter selection and the chips input are kept in step both ways. While a channel
 * is being created, waitDialog doubles as the busy flag that disables the done item and sends the
 * user to MainActivity on pause.
 */
package com.cyroro.im;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.graphics.drawable.DrawableWrapper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.pchmn.materialchips.model.ChipInterface;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.cyroro.im.adapter.CheckableUsersAdapter;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.ui.ChipsInput;
import com.cyroro.im.ui.DividerItemDecoration;
import com.cyroro.im.ui.PleaseWaitDialog;
import com.cyroro.im.util.ProfileUtil;

import icepick.Icepick;
import icepick.State;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class NewGroupMembersActivity extends MvpActivity<NewGroupMemberView, NewGroupMemberPresenter>
        implements NewGroupMemberView, CheckableUsersAdapter.OnSelectionChangeListener {

    private static final String EXTRA_ORG_RID = "com.cyroro.im.extra.ORG_RID";
    private static final String EXTRA_GROUP_TYPE = "com.cyroro.im.extra.GROUP_TYPE";
    private static final String EXTRA_TITLE = "com.cyroro.im.extra.TITLE";
    private static final String EXTRA_ABOUT = "com.cyroro.im.extra.ABOUT";
    private static final String EXTRA_ALIAS = "com.cyroro.im.extra.ALIAS";
    private static final String EXTRA_RESTRICTED = "com.cyroro.im.extra.RESTRICTED";

    /**
     * The -1 sentinel makes onCreate finish at once when neither the intent nor the saved state
     * supplied an org id.
     */
    @State int orgRid = -1;
    /**
     * Selects the screen title and what the done item does; an intent without the extra gives 0,
     * which sets no title and makes done do nothing.
     */
    @State int groupType;
    @State String title;
    @State String about;
    @State String alias;
    @State boolean restricted;
    /**
     * Mirrors the chips text so that restoreChips can put the last query back after recreation.
     */
    @State String searchQuery;

    private CheckableUsersAdapter adapter;

    private MenuItem doneMenuItem;

    /**
     * True only inside restoreChips, so text changes fired while chips are re-added neither
     * overwrite searchQuery nor start a search.
     */
    private boolean restoringChips;

    @BindView(android.R.id.progress) ProgressBar progressBar;
    @BindView(android.R.id.empty) TextView emptyTextView;
    @BindView(R.id.list) RecyclerView recyclerView;
    @BindView(R.id.chips_input) ChipsInput chipsInput;

    private PleaseWaitDialog waitDialog;

    @Override
    public NewGroupMemberPresenter createPresenter() {
        return createMemberPresenter();
    }

    /**
     * Uses type 1; startNewChannel uses 3 and startPrefilledGroup uses 2, and only type 2 also
     * carries title, about, alias and restricted.
     */
    public static void startNewGroup(Context context, int orgRid) {
        Intent intent = new Intent(context, NewGroupMembersActivity.class);
        intent.putExtra(EXTRA_ORG_RID, orgRid);
        intent.putExtra(EXTRA_GROUP_TYPE, 1);
        context.startActivity(intent);
    }

    public static void startNewChannel(Context context, int orgRid) {
        Intent intent = new Intent(context, NewGroupMembersActivity.class);
        intent.putExtra(EXTRA_ORG_RID, orgRid);
        intent.putExtra(EXTRA_GROUP_TYPE, 3);
        context.startActivity(intent);
    }

    public static void startPrefilledGroup(Context context, int orgRid, String title, String about,
                                           String alias, boolean restricted) {
        Intent intent = new Intent(context, NewGroupMembersActivity.class);
        intent.putExtra(EXTRA_ORG_RID, orgRid);
        intent.putExtra(EXTRA_GROUP_TYPE, 2);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_ABOUT, about);
        intent.putExtra(EXTRA_ALIAS, alias);
        intent.putExtra(EXTRA_RESTRICTED, restricted);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fields are filled before super.onCreate because Mosby's MvpActivity creates the
        // presenter there, and createMemberPresenter needs orgRid.
        if (savedInstanceState == null) {
            orgRid = getIntent().getIntExtra(EXTRA_ORG_RID, -1);
            groupType = getIntent().getIntExtra(EXTRA_GROUP_TYPE, 0);
            title = getIntent().getStringExtra(EXTRA_TITLE);
            about = getIntent().getStringExtra(EXTRA_ABOUT);
            alias = getIntent().getStringExtra(EXTRA_ALIAS);
            restricted = getIntent().getBooleanExtra(EXTRA_RESTRICTED, false);
        } else {
            Icepick.restoreInstanceState(this, savedInstanceState);
        }

        super.onCreate(savedInstanceState);

        if (orgRid == -1) {
            finish();
            return;
        }

        setContentView(R.layout.activity_new_group);
        ButterKnife.bind(this);

        // The type is read from the intent again, so the title always follows the launching
        // intent, even after restore.
        groupType = getIntent().getIntExtra(EXTRA_GROUP_TYPE, 0);
        if (groupType == 1) {
            setTitle(R.string.title_new_group);
        } else if (groupType == 2) {
            setTitle(R.string.channel_name);
        } else if (groupType == 3) {
            setTitle(R.string.title_new_broadcast);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter = new CheckableUsersAdapter(this);
        adapter.setOnSelectionChangeListener(this);
        // Keeps the empty label in step with adapter contents whenever the adapter reports a full
        // data change.
        adapter.registerAdapterDataObserver(emptyStateObserver);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1,
                getResources().getDimensionPixelSize(R.dimen.recycler_divider_inset), getResources().getDrawable(R.drawable.divider)));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        emptyTextView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);

        chipsInput.setChipDeleteIconColor(getResources().getColorStateList(R.color.chips_input_delete_icon_color));
        chipsInput.setChipLabelColor(getResources().getColorStateList(R.color.chips_input_label_color));

        chipsInput.a(new com.pchmn.materialchips.ChipsInput.ChipsListener() {
            @Override
            public void a(ChipInterface chipInterface, int newSize) {

            }

            @Override
            public void b(ChipInterface chipInterface, int newSize) {
                // The cast holds for UserChip, whose getId returns its User; afterwards the done
                // item is re-evaluated for the smaller selection.
                adapter.deselectUser((User) chipInterface.getId());
                updateDoneMenuItem();
            }

            @Override
            public void onTextChanged(CharSequence text) {
                if (!restoringChips) {
                    searchQuery = text.toString();
                    // Typing "an" searches for "an"; clearing the text leaves search mode only if
                    // it was active, restoring the full list at the top.
                    if (!TextUtils.isEmpty(text)) {
                        getPresenter().searchContacts(text.toString());
                    } else if (adapter.isSearchActive()) {
                        adapter.setSearchActive(false);
                        adapter.clearSearchUsers();
                        recyclerView.scrollToPosition(0);
                        supportInvalidateOptionsMenu();
                    }
                }
            }
        });

        // Adapter state is restored only once the adapter exists, and chips are rebuilt from its
        // selection so the two views agree.
        if (savedInstanceState != null) {
            Icepick.restoreInstanceState(adapter, savedInstanceState);
            adapter.notifyDataSetChanged();
            restoreChips();
        }
    }

    public NewGroupMemberPresenter createMemberPresenter() {
        // Results are delivered on the Android main thread, so the show methods can touch views
        // directly.
        return new NewGroupMemberPresenter(orgRid, AndroidSchedulers.mainThread());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_new_group_members, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The item is kept so that selection callbacks can enable or disable it without rebuilding
        // the menu.
        doneMenuItem = menu.findItem(R.id.action_done);
        updateDoneMenuItem();
        return super.onPrepareOptionsMenu(menu);
    }

    private void updateDoneMenuItem() {
        // Example: type 1 with no one selected gives false; type 2 with no one selected gives true
        // unless the wait dialog is up.
        boolean enabled = !isWaitDialogShowing() && (groupType == 2 || adapter.getSelectedUsers().size() > 0);
        doneMenuItem.setEnabled(enabled);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_done:
                List<User> selected = adapter.getSelectedUsers();
                if (groupType == 1) {
                    NewGroupDetailsActivity.startGroup(this, orgRid, selected);
                } else if (groupType == 2) {
                    // The dialog is shown before the request, so the done item is disabled until
                    // showChannel or showError dismisses it.
                    showWaitDialog();
                    getPresenter().createChannel(title, about, alias, restricted, selected, 0);
                } else if (groupType == 3) {
                    NewGroupDetailsActivity.startBroadcast(this, orgRid, selected);
                }
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both loads run on every resume, so the lists refresh after returning from another
        // screen.
        getPresenter().loadUserSelf();
        getPresenter().loadLocalContacts();
    }

    // region MVP View methods

    @Override
    public void showUser(User user) {
        adapter.setUserSelf(user);
    }

    @Override
    public void showContacts(List<User> users) {
        adapter.setUsers(users, -1);
    }

    @Override
    public void showSearchResults(List<User> users) {
        // Search mode shows the result list in place of the contacts, starting at the top.
        adapter.setSearchActive(true);
        adapter.setSearchUsers(users);
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void showChannel(Channel channel) {
        dismissWaitDialog();
        MainActivity.openConversation(this, channel);
    }

    @Override
    public void showError(Throwable e) {
        dismissWaitDialog();
        // waitDialog is already null here, so the menu refresh re-enables done for a retry.
        supportInvalidateOptionsMenu();
        new AlertDialog.Builder(this)
                .setMessage(R.string.message_failure)
                .setNeutralButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void setLoading(boolean active) {
        // The empty-state observer is not rerun here; it reads this visibility on the adapter's
        // next full change.
        progressBar.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    // endregion

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The adapter and the activity share one bundle; onCreate restores the activity first and
        // the adapter after creating it.
        Icepick.saveInstanceState(adapter, outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onPause() {
        super.onPause();

        // If channel creation is still pending when the screen is left, the user is sent to
        // MainActivity, clearing the stack above it.
        if (isWaitDialogShowing()) {
            MainActivity.startClearTop(this);
        }
    }

    /**
     * Re-adds one UserChip per selected user under the restoringChips guard, then sets the saved
     * query after the guard is lifted so the listener can act on it.
     */
    private void restoreChips() {
        restoringChips = true;
        for (User user : adapter.getSelectedUsers()) {
            chipsInput.a(new UserChip(user, chipsInput));
        }
        restoringChips = false;
        chipsInput.getEditText().setText(searchQuery);
    }

    private void showWaitDialog() {
        // Asks for the menu to be prepared again, so once waitDialog is set, updateDoneMenuItem
        // disables done.
        supportInvalidateOptionsMenu();

        waitDialog = PleaseWaitDialog.showWaitDialog(this, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onWaitDialogDismissed(dialog);
            }
        });
    }

    private void onWaitDialogDismissed(DialogInterface dialog) {
        // Acts only if waitDialog still holds a dialog when it closes; dismissWaitDialog clears
        // the field after calling dismiss.
        if (isWaitDialogShowing()) {
            MainActivity.startClearTop(this);
        }
    }

    private void dismissWaitDialog() {
        // The null check makes repeated calls, such as from both showChannel and showError,
        // harmless.
        if (waitDialog != null) {
            waitDialog.dismiss();
            waitDialog = null;
        }
    }

    private boolean isWaitDialogShowing() {
        return waitDialog != null;
    }

    private RecyclerView.AdapterDataObserver emptyStateObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // Example: an empty list while loading shows neither label; an empty list after
            // loading shows the empty label.
            boolean isEmptyList = adapter.getItemCount() == 0;
            boolean isProgressVisible = progressBar.getVisibility() == View.VISIBLE;
            emptyTextView.setVisibility((isEmptyList && !isProgressVisible) ? View.VISIBLE : View.GONE);
        }
    };

    @Override
    public void onSelectionChanged(User user, boolean selected) {
        // Selecting passes a new UserChip to chipsInput.a; deselecting passes the bare User.
        updateDoneMenuItem();
        if (selected) {
            chipsInput.a(new UserChip(user, chipsInput));
        } else {
            chipsInput.a(user);
        }
    }


    /**
     * Adapts a User to the chips input's ChipInterface and loads the user's small photo as a
     * Picasso Target. Until the photo arrives, the chip shows a placeholder sized to the chip
     * dimensions.
     */
    static class UserChip implements ChipInterface, Target {
        private final User user;
        private Drawable icon;
        private ChipsInput chipsInput;

        UserChip(User user, ChipsInput chipsInput) {
            this.user = user;
            this.chipsInput = chipsInput;
        }

        /**
         * Get the object that represents this chip.
         */
        @Override
        public Object getId() {
            // Returns the User itself, which the chips listener in onCreate casts back to deselect
            // it.
            return getUser();
        }

        public User getUser() {
            return user;
        }

        /**
         * Get the uri for the avatar image of the chip.
         */
        @Override
        public Uri getAvatarUri() {
            return null;
        }

        /**
         * Get the drawable for the avatar image of the chip.
         */
        @Override
        public Drawable getAvatarDrawable() {
            // Built on first request and cached; later calls return the placeholder or the loaded
            // bitmap.
            if (icon != null) {
                return icon;
            } else {
                // The wrapper reports chip_width and chip_height as its intrinsic size, whatever
                // size the placeholder has.
                icon = new DrawableWrapper(ProfileUtil.placeholderForPeer(user)) {
                    @Override public int getIntrinsicWidth() {
                        return chipsInput.getResources().getDimensionPixelSize(R.dimen.chip_width);
                    }
                    @Override public int getIntrinsicHeight() {
                        return chipsInput.getResources().getDimensionPixelSize(R.dimen.chip_height);
                    }
                };
                // Loads only when a photo URI exists; success replaces icon through
                // onBitmapLoaded, and failure keeps the placeholder.
                if (user.getSmallPhotoUri() != null) {
                    Picasso.with(chipsInput.getContext())
                            .load(user.getSmallPhotoUri())
                            .resizeDimen(2131427571, 2131427570).onlyScaleDown().centerCrop()
                            .transform(ProfileUtil.circleTransform)
                            .into(this);
                }
                return icon;
            }
        }

        /**
         * Get the label of the chip.
         */
        @Override
        public String d() {
            // d supplies the user's name as the label, while e returns null.
            return user.getName();
        }

        /**
         * Get the info of the chip.
         */
        @Override
        public String e() {
            return null;
        }

        // region Picasso Target methods
        @Override
        public void onBitmapFailed(Drawable drawable) {
            // NOP
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // The bitmap replaces the placeholder, and then this chip is passed to chipsInput.a.
            icon = new BitmapDrawable(chipsInput.getResources(), bitmap);
            chipsInput.a(this);
        }

        @Override
        public void onPrepareLoad(Drawable drawable) {
            // NOP
        }
        // endregion Picasso Target methods
    }
}
