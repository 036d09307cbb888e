/*
 * Shows the user's organizations in one RecyclerView that swaps between a main adapter with
 * section headers and a header-less search adapter. From this list the user can open, sign up to,
 * leave or decline an organization, or pass shared content on to it. The Mosby presenter answers
 * through the OrganizationsListView callbacks, while EndlessLoader scroll events call onLoadNext
 * to page more rows into whichever adapter is attached. Shared content travels as the share_data
 * intent extra; while it is present it changes the title, the tap action and the back behaviour,
 * until clear() removes it. The admin-rights set survives recreation through Icepick, and the FCM
 * registration receiver is registered only between onResume and onPause.
 */
package com.cyroro.im.organizations;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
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

import com.cocosw.bottomsheet.BottomSheet;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.jakewharton.rxbinding.support.v7.widget.RxRecyclerView;
import com.cyroro.im.MainActivity;
import com.cyroro.im.R;
import com.cyroro.im.auth.SignUpActivity;
import com.cyroro.im.dialogs.OrganizationLeaveChannelNotEmptyErrorDialog;
import com.cyroro.im.dialogs.OrganizationLeaveErrorDialog;
import com.cyroro.im.dialogs.OrganizationLeaveGroupNotEmptyErrorDialog;
import com.cyroro.im.dialogs.OrganizationLeaveWhenYouAdminDialog;
import com.cyroro.im.dialogs.YesNoQuestionDialogFragment;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.sdk.dao.MeStore;
import com.cyroro.im.sdk.unread.model.UnreadSnapshot;
import com.cyroro.im.settings.SettingsAccountActivity;
import com.cyroro.im.shared.interfaces.BaseSharedData;
import com.cyroro.im.shared.interfaces.SharedDataHolder;
import com.cyroro.im.ui.EndlessLoader;
import com.cyroro.im.ui.SearchDelegate;
import com.cyroro.im.ui.SearchDelegateImpl;
import com.cyroro.im.ui.TPFloatingActionButton;
import com.cyroro.im.util.SpannableUtil;

import icepick.State;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class OrganizationsListActivity extends MvpActivity<OrganizationsListView, OrganizationsListPresenter> implements OrganizationLeaveErrorDialog.LeaveCommunityFeatureProvider,
        OrganizationsAdapter.Listener,
        OrganizationsListView,
        SharedDataHolder,
        EndlessLoader.Listener, SearchDelegate.Listener {

    @BindView(android.R.id.empty)
    TextView emptyTextView;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.fab)
    TPFloatingActionButton fab;

    @BindView(android.R.id.progress)
    ProgressBar progressBar;

    /**
     * Attached while search is off; its headers are hidden once both loaded lists come back empty.
     */
    private OrganizationsAdapter organizationsAdapter;
    /**
     * Attached only in search mode, never shows headers, and is emptied when search ends so its
     * item count, used as the paging offset, restarts at 0.
     */
    private OrganizationsAdapter searchAdapter;

    /**
     * Fed by scroll events; every show callback and every mode switch calls resetLoading after
     * rows change.
     */
    private EndlessLoader endlessLoader;

    /**
     * True only after the presenter returned no primary and no secondary organizations; only then
     * does onLoadNext page the main list.
     */
    private boolean noOrganizationsLoaded = false;

    /**
     * Ids the presenter reported as administered; entries are only ever added, and membership
     * decides the admin flag passed to OrganizationActivity.
     */
    @State HashSet<Integer> orgRidsWithAdminRights = new HashSet<>();

    private SearchDelegate searchDelegate;

    @Override
    public OrganizationsListPresenter createPresenter() {
        return createOrganizationsListPresenter();
    }

    /**
     * With clearTask true the screen becomes the root of a fresh task and the Up arrow stays
     * hidden; with false the back stack is kept and back_visible turns the arrow on.
     */
    public static void start(Context context, boolean clearTask) {
        final Intent intent = new Intent(context, OrganizationsListActivity.class);
        if (clearTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("back_visible", !clearTask);
        context.startActivity(intent);
    }

    /**
     * Always opens in a fresh task without Up, carrying the share list so that tapping an
     * organization forwards it to MainActivity instead of opening the organization.
     */
    public static void startWithShareData(Context context, ArrayList<BaseSharedData> data) {
        final Intent intent = new Intent(context, OrganizationsListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("back_visible", false);
        intent.putExtra("share_data", data);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.organizations_activity);
        ButterKnife.bind(this);

        // Both indicators start hidden; only the search callbacks show them.
        emptyTextView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The Up arrow is shown but the home button is disabled; the Up item still reaches
            // onOptionsItemSelected, which treats it as back.
            if (getIntent().getBooleanExtra("back_visible", false)) {
                actionBar.setHomeButtonEnabled(false);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        endlessLoader = new EndlessLoader(new EndlessLoader.SimpleLinearLayoutInfo(layoutManager), this);
        RxRecyclerView.scrollEvents(recyclerView).subscribe(endlessLoader);
        organizationsAdapter = new OrganizationsAdapter(this);
        organizationsAdapter.setListener(this);
        organizationsAdapter.setShowHeaders(true);
        recyclerView.setAdapter(organizationsAdapter);

        // Built now but attached only in onSearchModeChanged.
        searchAdapter = new OrganizationsAdapter(this);
        searchAdapter.setListener(this);
        searchAdapter.setShowHeaders(false);

        getPresenter().clearSubscriptions();

        searchDelegate = new SearchDelegateImpl(this);
        // Pairs with saveInstanceState in onSaveInstanceState.
        searchDelegate.restoreInstanceState(savedInstanceState);

        fab.setOnClickListener(OrganizationsListActivity::openNewOrganization);

        // Also called from onNewIntent, so an incoming share hand-off switches the title to the
        // share prompt.
        updateActionBar();
    }

    private static void openNewOrganization(View v) {
        NewOrganizationActivity.start(v.getContext());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        updateActionBar();
    }

    /**
     * Acts only while share data is present; otherwise the bar keeps whatever onCreate or clear()
     * set.
     */
    private void updateActionBar() {
        if (getSharedData() != null && getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(false);
            setActionBarTitle(getString(R.string.select_org_to_share));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        searchDelegate.onResume();

        // Read again on every resume so the highlighted row follows the last opened organization,
        // including one just chosen here.
        int lastActiveOrg = MeStore.getInstance(this).getLastActiveOrganization();
        organizationsAdapter.setSelectedOrganizationId(lastActiveOrg);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cyroro.im.sdk.fcm.action.REGISTRATION_COMPLETE");
        // Unregistered in onPause, so broadcasts sent while the screen is paused are not received.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(registrationReceiver, intentFilter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        searchDelegate.saveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        searchDelegate.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(registrationReceiver);
    }

    public OrganizationsListPresenter createOrganizationsListPresenter() {
        return new OrganizationsListPresenter(AndroidSchedulers.mainThread());
    }

    private BroadcastReceiver registrationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the registration-complete action is handled, and its success flag defaults to
            // false when missing.
            if (intent != null && "com.cyroro.im.sdk.fcm.action.REGISTRATION_COMPLETE".equals(intent.getAction())) {
                boolean success = intent.getBooleanExtra("com.cyroro.im.sdk.fcm.extra.SUCCESS", false);
                if (!success) {
                    // Registration failures are ignored
                }
            }
        }
    };

    @Override
    public void showUnread(UnreadSnapshot unreadSnapshot) {
        organizationsAdapter.setUnreadSnapshot(unreadSnapshot);
    }

    @Override
    public void showOrganizationLists(List<Organization> primaryOrganizations,
                                      List<Organization> secondaryOrganizations,
                                      List<Integer> orgRidsAdmin) {
        // The primary list replaces the rows, while the secondary list is merged through
        // updateSecondaryOrganizations rather than replaced.
        organizationsAdapter.setOrganizations(primaryOrganizations);
        organizationsAdapter.updateSecondaryOrganizations(secondaryOrganizations);

        noOrganizationsLoaded = false;
        // Fallback: two empty lists set the flag and request offset 0 in mode 1; that result
        // arrives in showOrganizations and replaces the main adapter's secondary rows.
        if (primaryOrganizations.isEmpty() && secondaryOrganizations.isEmpty()) {
            noOrganizationsLoaded = true;
            getPresenter().loadOrganizations(0, 1);
        }

        // The set is not cleared first, so ids from earlier calls stay in it.
        orgRidsWithAdminRights.addAll(orgRidsAdmin);

        organizationsAdapter.setShowHeaders(!noOrganizationsLoaded);
    }

    @Override
    public void showOrganizations(List<Organization> organizations, int mode) {
        // Mode 1 fills the main adapter; mode 2 fills the search adapter and hides the spinner and
        // empty text; any other mode only resets the loader.
        switch (mode) {
            case 1:
                organizationsAdapter.replaceSecondaryOrganizations(organizations);

                break;
            case 2: {
                searchAdapter.replaceSecondaryOrganizations(organizations);

                emptyTextView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
            break;
        }

        endlessLoader.resetLoading();
    }

    @Override
    public void showSearchResults(List<Organization> organizations) {
        searchAdapter.replaceSecondaryOrganizations(organizations);

        // The empty text is set only while search is still active, e.g. zero results shows it and
        // five results hides it.
        progressBar.setVisibility(View.GONE);
        endlessLoader.resetLoading();

        if (searchDelegate.isSearchActive()) {
            emptyTextView.setVisibility(organizations.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showLogoutError() {
        // Confirming the dialog retries the logout with setAuthEnabled(true).
        new LogoutErrorDialog().showWithTransaction(getSupportFragmentManager(), "logout_dialog");
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.organizations_screen_menu, menu);

        searchDelegate.createOptionsMenu(menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // Up goes through onBackPressed so that share mode is cleared instead of the screen
            // finishing.
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            case R.id.my_account:
                SettingsAccountActivity.start(this);
                result = true;
                break;
            case R.id.logout:
                // If the presenter cannot sign out it calls showLogoutError, whose dialog offers a
                // retry.
                getPresenter().setAuthEnabled(false);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onOrganizationClick(int index, Organization organization) {
        int organizationId = organization.getOrganizationId();
        // State 1 makes the organization the last active one, then either hands the share list to
        // MainActivity or asks the presenter to check the user; any other state starts sign-up for
        // that id.
        if (organization.getRegistrationState() == 1) {
            MeStore.getInstance(this).setLastActiveOrganization(organization.getOrganizationId());

            if (hasShareData()) {
                MainActivity.startWithShareData(this, getSharedData());
            } else {
                getPresenter().checkOrganizationUser(organization.getOrganizationId());
            }
        } else {
            SignUpActivity.start(this, organizationId);
        }
    }

    @Override
    public void onOrganizationLongClick(int index, Organization organization) {
        // Long presses do nothing during search.
        if (!searchDelegate.isSearchActive()) {

            // State 2 offers only a decline item, state 3 gets no sheet, and every other state
            // offers details (id 2) and leave (id 3), which onOrganizationDialogAction dispatches.
            if (organization.getRegistrationState() == 2) {
                new BottomSheet.Builder(this, R.style.OrganizationsListBottomSheet)
                        .title(R.string.decline_invite_title)
                        .sheet(1, R.string.decline_invite)
                        .listener((dialog, which) -> leaveOrganization(organization, dialog, which))
                        .show();
            } else if (organization.getRegistrationState() != 3) {
                new BottomSheet.Builder(this, R.style.OrganizationsListBottomSheet)
                        .title(organization.getName())
                        .sheet(2, R.string.organization)
                        .sheet(3, R.string.menu_leave_organization)
                        .listener((dialog, which) -> onOrganizationDialogAction(organization, dialog, which))
                        .show();
            }
        }
    }

    /**
     * Declines the invitation by organization id through the presenter.
     */
    final void leaveOrganization(Organization organization, DialogInterface dialog, int which) {
        getPresenter().declineInvitation(organization.getOrganizationId());
    }


    private void onOrganizationDialogAction(Organization organization, DialogInterface dialog, int which) {
        // Item 2 opens details with the admin flag looked up in orgRidsWithAdminRights, e.g. true
        // when id 42 is in the set; item 3 makes the same applyAuthState(id, false) call as
        // onLeaveRequested.
        if (which == 2) {
            OrganizationActivity.start(this,
                    organization.getOrganizationId(),
                    orgRidsWithAdminRights.contains(organization.getOrganizationId())
            );
        } else if (which == 3) {
            getPresenter().applyAuthState(organization.getOrganizationId(), false);
        }
    }

    @Override
    public void onSearchRequestUpdated(String query) {
        // An empty query reloads the general list at offset 0 in mode 2, into the search adapter.
        if (TextUtils.isEmpty(query)) {
            // Show general list
            getPresenter().loadOrganizations(0, 2);
        } else {
            // Search
            searchAdapter.replaceSecondaryOrganizations(Collections.<Organization>emptyList());

            getPresenter().search(query, 0);

            progressBar.setVisibility(View.VISIBLE);
            emptyTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSearchModeChanged(boolean enabled) {
        // The attached adapter changes in both branches, so the loader is reset.
        endlessLoader.resetLoading();

        if (enabled) {
            recyclerView.setAdapter(searchAdapter);

            // Entering search fills the search adapter with the general list straight away.
            getPresenter().loadOrganizations(0, 2);

            // Disable fab
            fab.hide();
            fab.setBlockVisibility(true);
        } else {
            fab.setBlockVisibility(false);
            fab.show();

            recyclerView.setAdapter(organizationsAdapter);

            // Clear search adapter and UI
            emptyTextView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);

            // Emptying the search adapter resets its item count, so the next search pages from 0.
            searchAdapter.clearItems();
        }
    }

    @Override
    public boolean onLoadPrevious() {
        // The list never pages upward.
        return false;
    }

    @Override
    public boolean onLoadNext() {
        // The offset is the attached adapter's item count: with 20 search rows, an empty query
        // calls loadOrganizations(20, 2) and a query calls search(query, 20). Outside search the
        // main list pages only after the empty fallback; otherwise the method returns false. The
        // presenter's boolean goes back to the loader.
        if (searchDelegate.isSearchActive()) {
            if (TextUtils.isEmpty(searchDelegate.getSearchQuery())) {
                return getPresenter().loadOrganizations(searchAdapter.getItemCount(), 2);
            } else {
                return getPresenter().search(searchDelegate.getSearchQuery(), searchAdapter.getItemCount());
            }
        } else {
            return noOrganizationsLoaded && getPresenter().loadOrganizations(organizationsAdapter.getItemCount(), 1);
        }
    }

    @Override
    public void onBackPressed() {
        // In share mode the first back press clears the share state and keeps the screen; a later
        // one leaves normally.
        if (getSharedData() != null) {
            clear();
        } else {
            super.onBackPressed();
        }
    }

    protected boolean hasShareData() {
        return getSharedData() != null;
    }

    @Override
    public ArrayList<BaseSharedData> getSharedData() {
        // Read from the intent on each call, so once clear() removes the extra, share mode ends
        // for every caller.
        return getIntent().getParcelableArrayListExtra("share_data");
    }

    @Override
    public void clear() {
        // Removing share_data makes hasShareData false; the bar then shows the app name and gets
        // the reverse of updateActionBar's Up settings.
        Bundle args = getIntent().getExtras();
        args.remove("share_data");
        getIntent().replaceExtras(args);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        setActionBarTitle(getString(R.string.tg_name));
    }

    @Override
    public void showLeaveGroupNotEmptyError() {
        new OrganizationLeaveGroupNotEmptyErrorDialog().showWithTransaction(getSupportFragmentManager(), "leave_org_group_not_empty_dialog");
    }

    @Override
    public void showLeaveChannelNotEmptyError(int organizationId) {
        OrganizationLeaveChannelNotEmptyErrorDialog.newInstance(organizationId).showWithTransaction(getSupportFragmentManager(), "leave_org_channel_not_empty_dialog");
    }

    @Override
    public void showLeaveWhenAdminError() {
        new OrganizationLeaveWhenYouAdminDialog().showWithTransaction(getSupportFragmentManager(), "leave_org_when_you_admin");
    }

    @Override
    public void openMainActivity(int organizationId) {
        MainActivity.startWithOrganization(this, organizationId);
    }

    private void setActionBarTitle(String title) {
        if (getSupportActionBar() != null) {
            // Before Lollipop the title is wrapped as typefaced text by SpannableUtil.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getSupportActionBar().setTitle(title);
            } else {
                getSupportActionBar().setTitle(SpannableUtil.createTypefacedText(this, title));
            }
        }
    }

    @Override
    public void onLeaveRequested(int orgRid, boolean setRemoveState) {
        // Leaving from an error dialog uses the same presenter call as the sheet's leave item.
        getPresenter().applyAuthState(orgRid, false);
    }

    /**
     * Logout failure prompt; confirming casts the host to OrganizationsListActivity, so it must be
     * shown from that activity.
     */
    public static class LogoutErrorDialog extends YesNoQuestionDialogFragment {
        @Override
        protected String getTitle() {
            return getString(R.string.error_dialog_title);
        }

        @Override
        protected String getMessage() {
            return getString(R.string.sign_out_unable);
        }

        @Override
        protected void onConfirm() {
            ( (OrganizationsListActivity) getActivity() ).getPresenter().setAuthEnabled(true);
        }
    }
}
