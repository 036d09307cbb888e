/*
 * Shows the blocked users for one orgRid in a list, with an empty-state text when there are none.
 * The id comes from the launching intent on first creation, or from Icepick state after
 * recreation; without it the screen finishes at once. A presenter built from orgRid loads the list
 * on every resume and handles unblock requests. The view methods it calls update the adapter, then
 * toggle the empty view. Row taps open a profile, long presses lead to unblocking through the
 * adapter's dialog, and the fab opens SelectUserActivity for the same orgRid.
 */
package com.cyroro.im.settings.blocked;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.profile.ProfileActivity;
import com.cyroro.im.ui.DividerItemDecoration;

import icepick.Icepick;
import icepick.State;

import java.util.List;

import com.cyroro.im.R;

import rx.android.schedulers.AndroidSchedulers;

public class SettingsBlockedUsersActivity extends MvpActivity
        implements SettingsBlockedUsersAdapter.Listener, SettingsBlockedUsersView {
    private static final String TAG = "SettingsBlockedUsersActivity";
    /**
     * Intent key for the orgRid passed by start and read in onCreate on first creation.
     */
    private static final String EXTRA_ORG_RID = "com.cyroro.im.settings.extra.ORG_RID";

    /**
     * -1 marks "no id supplied"; onCreate finishes the activity when it is still -1 after reading
     * intent or state.
     */
    @State
    int orgRid = -1;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @BindView(R.id.empty_view)
    TextView emptyView;

    private SettingsBlockedUsersAdapter adapter;
    private AlertDialog dialog;

    @Override
    public MvpPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Launches this screen for the given orgRid; passing -1 makes the new activity close itself
     * immediately.
     */
    public static void start(Context context, int orgRid) {
        Intent intent = new Intent(context, SettingsBlockedUsersActivity.class);
        intent.putExtra(EXTRA_ORG_RID, orgRid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A null bundle means a fresh launch, so the id comes from the intent; otherwise the saved
        // value replaces it.
        if (savedInstanceState == null) {
            orgRid = getIntent().getIntExtra(EXTRA_ORG_RID, -1);
        } else {
            Icepick.restoreInstanceState(this, savedInstanceState);
        }

        // orgRid is resolved before super.onCreate, so any presenter built during that call
        // through buildPresenter sees the real id instead of -1.
        super.onCreate(savedInstanceState);

        // Returns before setContentView and binding, so recyclerView, emptyView and adapter stay
        // null on this path; onDestroy copes because dismissAdapterDialog checks adapter for null.
        if (orgRid == -1) {
            finish();
            return;
        }

        setContentView(R.layout.settings_blocked_users);
        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        adapter = new SettingsBlockedUsersAdapter(this, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Horizontal dividers indented by divider_start_nothumb, with the final row (trailing
        // count 1) drawn without a divider.
        recyclerView.addItemDecoration(new DividerDecoration(this,
                1, getResources()
                .getDimensionPixelSize(R.dimen.divider_start_nothumb), 1));
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.fab)
    void onFabClick() {
        SelectUserActivity.start(this, orgRid);
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, including the return from SelectUserActivity opened by the fab.
        super.onResume();
        ((SettingsBlockedUsersPresenter) getPresenter()).loadBlockedUsers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both the adapter's unblock confirmation and this activity's error dialog are closed, so
        // neither outlives the activity.
        dismissAdapterDialog();
        dismissDialog();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // The action-bar home button behaves like back; every other item goes to the default
        // handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes orgRid into the bundle so onCreate can restore it after recreation.
        Icepick.saveInstanceState(this, outState);
    }

    public SettingsBlockedUsersPresenter buildPresenter() {
        return new SettingsBlockedUsersPresenter(orgRid, AndroidSchedulers.mainThread());
    }

    @Override
    public void showBlockedUsers(List<User> blockedList) {
        // Each of these three view callbacks changes the adapter first, then recomputes the empty
        // state from the adapter's new contents.
        adapter.setUsers(blockedList);
        updateEmptyState();
    }

    @Override
    public void showBlockedUser(User user) {
        adapter.addUser(user);
        updateEmptyState();
    }

    @Override
    public void showUnblockedUser(User user) {
        adapter.removeUser(user);
        updateEmptyState();
    }

    @Override
    public void showError(Throwable throwable) {
        // DO NOTHING
    }

    @Override
    public void showNoNetwork() {
        // Any earlier error dialog is closed first, so only one is shown and tracked in the dialog
        // field.
        dismissDialog();
        dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.error_default)
                .setNeutralButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void onProfileRequested(User user) {
        ProfileActivity.startProfile(this, user);
    }

    @Override
    public void onUnblockRequested(User user) {
        ((SettingsBlockedUsersPresenter) getPresenter()).unblockUser(user);
    }

    private void dismissAdapterDialog() {
        if (adapter != null) {
            adapter.dismissDialog();
        }
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
            TPLog.debug(TAG, "Dismiss dialog");
        }
    }

    private void updateEmptyState() {
        // Checks only the user list, not the header row, so an empty list hides the recycler
        // completely in favour of the text.
        emptyView.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(adapter.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Skips the divider for the last trailingCount rows of the adapter.
     */
    private class DividerDecoration extends DividerItemDecoration {
        private final int trailingCount;

        DividerDecoration(Context context, int orientation, int startIndent, int trailingElements) {
            super(context, orientation, startIndent, context.getResources().getDrawable(R.drawable.divider));
            this.trailingCount = trailingElements;
        }

        @Override
        protected void drawVerticalDivider(Canvas c, RecyclerView parent, View child, int layoutLeft, int layoutTop, int layoutRight) {
            int position = parent.getChildAdapterPosition(child);
            // Example: with 4 items and trailingCount 1, positions 0–2 pass (4−2=2>1) and position
            // 3 does not (4−3=1).
            if (parent.getAdapter().getItemCount() - position > trailingCount) {
                super.drawVerticalDivider(c, parent, child, layoutLeft, layoutTop, layoutRight);
            }
        }
    }
}
