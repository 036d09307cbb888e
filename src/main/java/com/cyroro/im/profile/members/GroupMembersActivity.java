/*
 * Shows a group's users in a checkable list with a search mode, in one of three modes chosen by
 * the start method. buildPresenter copies the peer, mode and member lists from the intent into a
 * GroupMembersPresenter. The presenter then drives the screen through the GroupMembersView
 * callbacks. Any checkbox toggle sets selectionChanged. The done item passes the checked users to
 * the presenter only when that flag is set. The adapter's users, creator id, the flag and the
 * search state go into the Bundle and are read back when the activity is recreated.
 */
package com.cyroro.im.profile.members;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.cyroro.im.MainActivity;
import com.cyroro.im.R;
import com.cyroro.im.adapter.CheckableUsersAdapter;
import com.cyroro.im.model.peer.Group;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.model.Member;
import com.cyroro.im.ui.DividerItemDecoration;
import com.cyroro.im.ui.SearchDelegate;
import com.cyroro.im.ui.SearchDelegateImpl;
import com.cyroro.im.util.AlertUtils;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class GroupMembersActivity extends MvpActivity<GroupMembersView, GroupMembersPresenter>
        implements CheckableUsersAdapter.OnSelectionChangeListener, GroupMembersView, SearchDelegate.Listener {

    @BindView(R.id.list)
    RecyclerView recyclerView;
    @BindView(android.R.id.empty)
    View noResultView;

    private CheckableUsersAdapter adapter;
    private SearchDelegate searchDelegate;
    private boolean selectionChanged;
    @State
    boolean permissionsDenied;

    @Override
    public GroupMembersPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Mode 1 is titled as the group member list, and the given members go under MEMBERS.
     */
    public static void startMemberList(Context context, Group peer, ArrayList<Member> members) {
        Intent intent = new Intent(context, GroupMembersActivity.class);
        intent.putExtra("com.cyroro.im.profile.extra.PEER", peer);
        intent.putExtra("com.cyroro.im.profile.extra.MODE", 1);
        intent.putExtra("com.cyroro.im.profile.extra.MEMBERS", members);
        context.startActivity(intent);
    }

    /**
     * Mode 2 is titled as contact selection, with the same extras layout as mode 1.
     */
    public static void startMemberSelection(Context context, Group peer, ArrayList<Member> members) {
        Intent intent = new Intent(context, GroupMembersActivity.class);
        intent.putExtra("com.cyroro.im.profile.extra.PEER", peer);
        intent.putExtra("com.cyroro.im.profile.extra.MODE", 2);
        intent.putExtra("com.cyroro.im.profile.extra.MEMBERS", members);
        context.startActivity(intent);
    }

    /**
     * In mode 3, ALL_MEMBERS carries the full list and MEMBERS the users shown selected. The
     * presenter's setMembers therefore receives the selection in this mode.
     */
    public static void startMemberPicker(Context context, Group peer, ArrayList<Member> members,
                                         ArrayList<Member> excludeMembers) {
        Intent intent = new Intent(context, GroupMembersActivity.class);
        intent.putExtra("com.cyroro.im.profile.extra.PEER", peer);
        intent.putExtra("com.cyroro.im.profile.extra.MODE", 3);
        intent.putExtra("com.cyroro.im.profile.extra.ALL_MEMBERS", members);
        intent.putExtra("com.cyroro.im.profile.extra.MEMBERS", excludeMembers);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_members);
        ButterKnife.bind(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this,
                1,
                getResources().getDimensionPixelSize(R.dimen.divider_horizontal_offset),
                getResources().getDrawable(R.drawable.item_selector_active)
        ));
        adapter = new CheckableUsersAdapter(this);
        // Stable ids let the RecyclerView match rows across the full notifyDataSetChanged
        // refreshes used throughout this class.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnSelectionChangeListener(this);
        searchDelegate = new SearchDelegateImpl(this);
        searchDelegate.restoreInstanceState(savedInstanceState);
        // Icepick restores only into the adapter here. The redraw is needed because its restored
        // fields do not notify by themselves.
        if (savedInstanceState != null) {
            Icepick.restoreInstanceState(adapter, savedInstanceState);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The user set is copied into an ArrayList because a Bundle only stores parcelable lists.
        // onRestoreInstanceState reads it back with the creator id under the same keys.
        outState.putParcelableArrayList("all_users", new ArrayList<User>(adapter.getUserSet()));
        outState.putInt("creator_id", adapter.getCreatorUserRid());
        outState.putBoolean("selection_changed", selectionChanged);
        searchDelegate.saveInstanceState(outState);
        Icepick.saveInstanceState(adapter, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // This runs after onCreate, so the adapter normally exists; the null checks still
            // guard each step.
            selectionChanged = savedInstanceState.getBoolean("selection_changed");

            ArrayList<User> selectedUsers = savedInstanceState.getParcelableArrayList("selected_users");
            ArrayList<User> users = savedInstanceState.getParcelableArrayList("all_users");
            // getInt returns 0 when the key is missing, but the id is used only when the user list
            // is present.
            int creatorUserRid = savedInstanceState.getInt("creator_id");
            if (adapter != null && users != null) {
                adapter.setUsers(new HashSet<User>(users), creatorUserRid);
            }
            if (adapter != null && selectedUsers != null) {
                adapter.setSelectedUsers(new HashSet<User>(selectedUsers));
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_group_members, menu);
        searchDelegate.createOptionsMenu(menu);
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
                saveSelection();
                // The selection is handed to the presenter before leaving, so it is applied even
                // though the screen closes right away.
                onBackPressed();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    private void saveSelection() {
        // With no toggle since start or restore, nothing is applied. Checking and then unchecking
        // the same user still counts as a change and sends the current set.
        if (selectionChanged) {
            // A new HashSet is made, so the presenter gets its own set rather than the adapter's
            // collection.
            getPresenter().applySelection(new HashSet<>(adapter.getSelectedUsers()));
        }
    }

    @Override
    public void onSelectionChanged(User user, boolean isChecked) {
        // The user and new state are ignored; only the fact that something changed is kept.
        selectionChanged = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadMembers();
        searchDelegate.onResume();
    }

    void loadMembers() {
        // Each resume only clears the presenter's subscriptions; this method loads nothing itself.
        getPresenter().clearSubscriptions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public GroupMembersPresenter buildPresenter() {
        Group group = getIntent().getParcelableExtra("com.cyroro.im.profile.extra.PEER");
        GroupMembersPresenter presenter = new GroupMembersPresenter(AndroidSchedulers.mainThread(), group);
        // In mode 3 MEMBERS holds the excluded or selected list, not the full one, which arrives
        // as secondary members.
        presenter.setMembers(getIntent().<Member>getParcelableArrayListExtra("com.cyroro.im.profile.extra.MEMBERS"));
        presenter.setSecondaryMembers(getIntent().<Member>getParcelableArrayListExtra("com.cyroro.im.profile.extra.ALL_MEMBERS"));
        // A missing mode becomes 0, which setTitleForMode matches to no case, so the title is left
        // unchanged.
        presenter.setMode(getIntent().getIntExtra("com.cyroro.im.profile.extra.MODE", 0));
        return presenter;
    }

    @Override
    public void setTitleForMode(int mode) {
        switch (mode) {
            case 1:
                setTitle(R.string.group_members);
                break;
            case 2:
                setTitle(R.string.select_contacts);
                break;
            case 3:
                setTitle(R.string.add_members);
                break;
        }
    }

    @Override
    public void showUsersWithCreator(List<User> users, int userRid) {
        adapter.setUsers(users, userRid);
    }

    @Override
    public void showUsers(List<User> users) {
        // Incoming users seed the checks only when nothing is selected. If, for example, two users
        // are already checked after a restore, those checks are kept and the rows are refreshed
        // instead.
        if (adapter.getSelectedUsers().size() == 0) {
            adapter.setSelectedUsers(users);
        } else {
            adapter.refreshUsers();
        }
    }

    @Override
    public void showError(Throwable e) {
        AlertDialog.Builder builder = AlertUtils.createAlertBuilder(
                this, R.string.error, R.string.error_retrieving_members);
        builder.show();
    }

    @Override
    public void showConversationDeleted() {
        // The dismiss listener is set on the dialog returned by show(), so closing it by OK or by
        // back both lead to returnToMain.
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.channel_r_is_deleted, getString(R.string.channel)))
                .setNeutralButton(android.R.string.ok, null)
                .show()
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        returnToMain(dialog);
                    }
                });
    }

    private void returnToMain(DialogInterface dialog) {
        MainActivity.startClearTop(this);
    }

    @Override
    public void showNotAllowed() {
        // Unlike a deleted conversation, losing membership just finishes this screen when the
        // dialog is dismissed.
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.you_are_no_longer_member))
                .setNeutralButton(android.R.string.ok, null)
                .show()
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finishActivity(dialog);
                    }
                });
    }

    private void finishActivity(DialogInterface dialog) {
        finish();
    }

    @Override
    public void showSearchResults(List<User> users) {
        // An empty result shows the no-result view. Every search result also turns on search mode
        // in the adapter and jumps to the top.
        noResultView.setVisibility(users.size() > 0 ? View.GONE : View.VISIBLE);
        adapter.setSearchActive(true);
        adapter.setSearchUsers(users);
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onSearchRequestUpdated(String s) {
        getPresenter().search(s);
    }

    @Override
    public void onSearchModeChanged(boolean searchActive) {
        if (searchActive) {
            // Entering search at once asks the presenter for an empty query, so results appear
            // before anything is typed.
            getPresenter().search("");
        } else {
            // Leaving search restores the normal list, hides the empty view, scrolls to the top
            // and rebuilds the menu.
            adapter.setSearchActive(false);
            adapter.notifyDataSetChanged();
            noResultView.setVisibility(View.GONE);
            recyclerView.scrollToPosition(0);
            supportInvalidateOptionsMenu();
        }
    }
}
