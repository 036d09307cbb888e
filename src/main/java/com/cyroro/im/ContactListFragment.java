/*
 * Shows the contact list for one organization, identified by orgRid, in a fragment driven by
 * ContactListPresenter. The presenter pushes data back through the ContactListView callbacks,
 * which fill ContactListAdapter, toggle the progress view and record the organization, while an
 * adapter observer keeps the empty view in step with the item count. Loading starts from
 * onPageSelected or from leaving search, and passes through a contacts permission check whose
 * requests and results go through ContactListFragmentPermissionsDispatcher. Search text reaches
 * this class through SearchDelegate as onSearchRequestUpdated, which asks the presenter for local
 * and global matches. orgRid and the permission flags survive recreation through Icepick, next to
 * the search delegate's own saved state.
 */
package com.cyroro.im;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.cyroro.im.chat.ChatActivity;
import com.cyroro.im.contacts.AddContactActivity;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.peer.PhoneBookUser;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.ui.DividerItemDecoration;
import com.cyroro.im.ui.SearchDelegate;
import com.cyroro.im.ui.SearchDelegateImpl;
import com.cyroro.im.ui.TPFloatingActionButton;
import com.cyroro.im.util.PermissionUtils;
import com.cyroro.im.util.SMSUtil;

import icepick.Icepick;
import icepick.State;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class ContactListFragment extends MvpFragment<ContactListView, ContactListPresenter>
        implements ContactListAdapter.OnItemClickListener,
        ContactListView, MainActivity.OnBackPressedListener,
        MainActivity.SelectablePage, MainActivity.ToolbarHolder, SearchDelegate.Listener {

    private static final String TAG = "ContactListView";

    /**
     * Argument key under which newInstance stores the organization rid that onCreate reads back.
     */
    private static final String EXTRA_ORG_RID = "com.cyroro.im.extra.ORG_RID";

    @BindView(android.R.id.progress)
    View progressView;
    @BindView(android.R.id.empty)
    TextView emptyView;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fab)
    TPFloatingActionButton fab;

    /**
     * Set through markPermissionsRequested when a contacts permission request comes back refused.
     * requestContactsOrLoad then shows the snackbar instead of asking again.
     */
    @State
    boolean permissionsWasRequested;

    @State
    boolean permissionsPermanentlyDenied;

    /**
     * -1 means no organization was given. The value feeds the presenter, AddContactActivity and
     * getPageId.
     */
    @State
    int orgRid = -1;

    private Snackbar snackbar;

    private Unbinder unbinder;

    private ContactListAdapter adapter;

    /**
     * Last organization pushed by the presenter. It stays null until showOrganization runs, and
     * until then onItemClick puts the literal text null in place of its name.
     */
    private Organization organization;

    /**
     * At most one invite dialog is kept. It is dismissed before a new one is shown and when the
     * view is destroyed.
     */
    private AlertDialog dialog;

    private SearchDelegate searchDelegate;

    @Override
    public ContactListPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Passing -1 is the same as passing no rid, because onCreate ignores that value and orgRid
     * stays -1.
     */
    public static MvpFragment<ContactListView, ContactListPresenter> newInstance(int orgRid) {
        ContactListFragment f = new ContactListFragment();

        Bundle args = new Bundle();
        args.putInt(EXTRA_ORG_RID, orgRid);

        f.setArguments(args);

        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TPLog.debug(TAG, "[onCreate] savedInstanceState: %s", savedInstanceState);

        if (savedInstanceState != null) {
            // Restore runs before the argument check below; the argument is applied only on first
            // creation, so a restored orgRid, including one set by updateOrganization, is kept.
            Icepick.restoreInstanceState(this, savedInstanceState);
        }

        Bundle args = getArguments();

        int argumentedOrgRid = args.getInt(EXTRA_ORG_RID, -1);

        // For example, newInstance(7) on first creation gives orgRid 7, while a missing argument
        // or -1 keeps the field's -1 default.
        if (argumentedOrgRid != -1 && savedInstanceState == null) {
            orgRid = argumentedOrgRid;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contact_list_content, container, false);

        unbinder = ButterKnife.bind(this, view);

        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Without change animations, per-item updates such as updateUser rebind the row in place
        // instead of crossfading the old and new views.
        itemAnimator.setSupportsChangeAnimations(false);

        adapter = new ContactListAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        // Stable ids have to be set before setAdapter and registerAdapterDataObserver, because a
        // RecyclerView adapter rejects this change once it has observers.
        adapter.setHasStableIds(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.addItemDecoration(
                new DividerItemDecoration(
                        getContext(),
                        LinearLayoutManager.VERTICAL,
                        getResources().getDimensionPixelSize(R.dimen.divider_insets),
                        getResources().getDrawable(R.drawable.divider_full_gradient)
                )
        );
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Paired with the unregister in onDestroyView. Each new view builds a new adapter, so an
        // old adapter keeps no link to this fragment.
        adapter.registerAdapterDataObserver(adapterDataObserver);

        fab = (TPFloatingActionButton) view.findViewById(R.id.fab);
        fab.setOnClickListener(this::onAddContactClick);

        // The toolbar starts without a navigation icon, and showSharingState later adds a back
        // handler.
        resetToolbarState();

        // Search
        searchDelegate = new SearchDelegateImpl(this);
        // savedInstanceState is null on first creation, and the delegate receives it either way.
        searchDelegate.restoreInstanceState(savedInstanceState);

        return view;
    }

    private void onAddContactClick(View view) {
        AddContactActivity.start(getContext(), this.orgRid);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getPresenter().clearSubscriptions();
        toolbar.inflateMenu(R.menu.menu_contact_search);

        // The delegate is handed the menu only after inflateMenu, because the search items exist
        // only from that point.
        searchDelegate.createOptionsMenu(toolbar.getMenu());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes orgRid and both permission flags. The search delegate stores its own state
        // separately in the same Bundle.
        Icepick.saveInstanceState(this, outState);

        searchDelegate.saveInstanceState(outState);
    }

    /**
     * orgRid is copied into the presenter when the presenter is built, so a later
     * updateOrganization does not reach an existing presenter.
     */
    public ContactListPresenter buildPresenter() {
        return new ContactListPresenter(this.orgRid, AndroidSchedulers.mainThread());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The dialog is dismissed before the views are unbound, so no dialog outlives its view.
        dismissDialog();

        adapter.unregisterAdapterDataObserver(adapterDataObserver);
        // After this the bound view fields are null, which is why the adapter observer checks
        // emptyView for null.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();

        TPLog.debug(TAG, "Visible: " + isVisible());
        if (searchDelegate != null) {
            searchDelegate.onResume();
        }
    }

    void showPermissionDeniedDialog() {
        PermissionUtils.PermissionDeniedDialog.newInstance(false,
                R.string.contacts_permission_denied,
                R.string.permission_read_contacts).show(getFragmentManager(), "permissionDialog");
    }

    void markPermissionsRequested() {
        permissionsWasRequested = true;
    }

    /**
     * Only WRITE_CONTACTS is checked here, while the dispatcher requests it together with
     * READ_CONTACTS.
     */
    boolean isContactsPermissionDenied() {
        return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_CONTACTS)
                == PackageManager.PERMISSION_DENIED;
    }

    void showPermissionSnackbar() {
        // A snackbar that is already on screen is left alone, so repeated calls don't stack
        // copies. LENGTH_INDEFINITE keeps it visible until it is dismissed, and its action asks
        // for the permission again.
        if (snackbar == null || !snackbar.isShown()) {
            snackbar = Snackbar.make(recyclerView, R.string.permission_read_contacts_denied,
                    Snackbar.LENGTH_INDEFINITE).setAction(R.string.permission_enable,
                                                          this::requestContactsPermission);

            snackbar.show();
        }
    }

    private void requestContactsPermission(View view) {
        ContactListFragmentPermissionsDispatcher.requestContactsWithCheck(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded so the dispatcher can load contacts on a grant or mark the request
        // on a refusal.
        ContactListFragmentPermissionsDispatcher.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    public void showProgress() {
        TPLog.verbose(TAG, "[showProgress] no args");

        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        TPLog.verbose(TAG, "[hideProgress] no args");

        progressView.setVisibility(View.GONE);
    }

    @Override
    public void updateUser(User user) {
        TPLog.verbose(TAG, "[updateUser] user: %s", user);

        // adapter is null before onCreateView, so presenter calls that arrive earlier are dropped.
        if (adapter != null) {
            adapter.updateUser(user);
        }
    }

    @Override
    public void showUsers(List<User> users) {
        TPLog.verbose(TAG, "[showUsers] users: %s", users);

        // A null list is ignored, and the adapter keeps the users it already has.
        if (users != null) {
            adapter.setUsers(users);
        }
    }

    @Override
    public void showSearchResult(List<User> users) {
        TPLog.verbose(TAG, "[showSearchResult] users: %s", users);

        if (users != null) {
            // Search matches go to setOtherUsers rather than setUsers. A null result is ignored.
            adapter.setOtherUsers(users);
        }
    }

    @Override
    public void showOrganization(Organization organization) {
        TPLog.verbose(TAG, "[showOrganization] organization: %s", organization);

        this.organization = organization;
    }

    @Override
    public void showError(Throwable error) {
        TPLog.fail(TAG, "[showError] error: %s", error);
    }

    @Override
    public void onItemClick(int position, User user) {
        // A PhoneBookUser gets a confirm dialog whose OK button sends an invite SMS. Any other
        // User opens ChatActivity in a new task.
        if (user instanceof PhoneBookUser) {
            // The message string is parsed as HTML, with the organization name inserted or the
            // text null when no organization has arrived yet.
            String orgName = organization != null ? organization.getName() : "null";
            Spanned msg = Html.fromHtml(getString(R.string.recipient_is_unavailable, orgName));
            // A dialog that is still open is dismissed first, so only one dialog is ever tracked
            // in the field.
            dismissDialog();
            dialog = new AlertDialog.Builder(getContext())
                    .setTitle(ly.img.android.R.string.app_name)
                    .setMessage(msg)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok,
                            (di, which) -> sendInviteSms(user, di, which))
                    .show();
        } else {
            ChatActivity.startNewTask(getContext(), user);
        }
    }

    final void sendInviteSms(User user, DialogInterface di, int which) {
        // The cast holds because in this code sendInviteSms is only reached from the PhoneBookUser
        // branch of onItemClick.
        String phoneBookName = ((PhoneBookUser) user).getPhoneBookName();
        String msg = getText(R.string.samsung_sms_text).toString();

        SMSUtil.sendSms(getActivity(), 765, phoneBookName, msg);
    }

    @Override
    public void onSearchRequestUpdated(String request) {
        // Each change in the search text starts both a local and a global lookup.
        getPresenter().searchContactsLocally(request);
        getPresenter().searchUsersGlobally(request);
    }

    @Override
    public void onSearchModeChanged(boolean active) {
        // Leaving search re-runs the permission check, which loads contacts when both permissions
        // are held, and brings back the fab and the bottom navigation. Entering search hides them.
        // The fab is unblocked before it is shown and blocked only after it is hidden.
        if (!active) {
            ContactListFragmentPermissionsDispatcher.requestContactsWithCheck(this);
            fab.setBlockVisibility(false);
            fab.setVisibility(View.VISIBLE);
            if (getActivity() instanceof BottomNavigationHolder) {
                ((BottomNavigationHolder) getActivity()).showBottomNavigation();
            }
        } else {
            fab.setVisibility(View.GONE);
            fab.setBlockVisibility(true);
            if (getActivity() instanceof BottomNavigationHolder) {
                ((BottomNavigationHolder) getActivity()).hideBottomNavigation();
            }
        }
    }

    public void setToolbarTitle(String title) {
        // A null or empty title is ignored, so the toolbar keeps its current title.
        if (!TextUtils.isEmpty(title)) {
            toolbar.setTitle(title);
        }
    }

    @Override
    public void setStatus(MainActivity.Status status) {
        // Example: CONNECTING sets the title to the connecting string. Any status without a case
        // here restores the default select_contact title.
        switch (status) {
            case CONNECTING:
                setToolbarTitle(getString(R.string.connecting));
                break;
            case SYNCING:
                setToolbarTitle(getString(R.string.syncing));
                break;
            case UPDATING:
                setToolbarTitle(getString(R.string.updating));
                break;

            default:
                setDefaultTitle();
                break;
        }

    }

    public void setDefaultTitle() {
        toolbar.setTitle(R.string.select_contact);
    }

    private void onNavigationClick(View view) {
        getActivity().onBackPressed();
    }

    @Override
    public void showSharingState() {
        // Only the click handler is set here. resetToolbarState removes the icon but leaves this
        // handler in place.
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    @Override
    public void resetToolbarState() {
        toolbar.setNavigationIcon(null);
    }

    void loadContacts() {
        getPresenter().loadContacts();
    }

    /**
     * Nothing loads while search is active. With permission granted the full contacts load.
     * Otherwise one of three permission paths runs, and internal contacts load in its place.
     */
    private void requestContactsOrLoad() {
        if (searchDelegate != null && searchDelegate.isSearchActive()) {
            return;
        }

        if (!isContactsPermissionDenied()) {
            loadContacts();
        } else {
            // shouldShowRequestPermissionRationale is false when the system won't show an
            // explanation, which includes after the user chose never to be asked again. This path
            // shows both the denied dialog and the snackbar.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CONTACTS)) {
                showPermissionDeniedDialog();
                showPermissionSnackbar();
            } else if (!permissionsWasRequested) {
                ContactListFragmentPermissionsDispatcher.requestContactsWithCheck(
                        ContactListFragment.this);
            } else {
                showPermissionSnackbar();
            }
            // Runs on each of the three denied paths.
            getPresenter().loadInternalContacts();
        }
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
            TPLog.debug(TAG, "Dismiss dialog");
        }
    }

    /**
     * Only onChanged is overridden, so the empty view follows full data-change notifications. For
     * example, an adapter that drops from 3 items to 0 and calls notifyDataSetChanged shows the
     * empty view.
     */
    private RecyclerView.AdapterDataObserver adapterDataObserver =
            new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    if (adapter == null || emptyView == null) {
                        return;
                    }

                    if (adapter.getItemCount() == 0) {
                        TPLog.verbose(TAG, "[showEmpty] no args");
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        TPLog.verbose(TAG, "[hideEmpty] no args");
                        emptyView.setVisibility(View.GONE);
                    }
                }
            };

    // ### MainActivity.SelectablePage ############################################################

    @Override
    public void onPageSelected() {
        // Loading is triggered only when the page is selected while the list exists and is empty.
        // With 0 items requestContactsOrLoad runs, while 5 items or no adapter yet does nothing.
        if (adapter == null || adapter.getItemCount() != 0) {
            return;
        }

        requestContactsOrLoad();
    }

    @Override
    public int getPageId() {
        return orgRid;
    }

    @Override
    public void updateOrganization(int rid) {
        // Later add-contact clicks and getPageId use the new rid, and the value is saved by
        // Icepick.
        this.orgRid = rid;
    }

    @Override
    public boolean handleBackPressed() {
        // A back press first closes an active search and is consumed. Otherwise false is returned,
        // and the press is not handled here.
        if (searchDelegate != null && searchDelegate.isSearchActive()) {
            searchDelegate.collapse();
            return true;
        }

        return false;
    }
}
