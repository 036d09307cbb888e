/*
 * Lets the user pick someone from an organization to block. The fragment loads the unblocked users
 * when it resumes, searches as the user types, and confirms each choice before acting on it. The
 * organization id from the arguments or saved state is passed to SelectUserPresenter. The
 * presenter answers through the SelectUserView callbacks, which fill ContactListAdapter with local
 * results (setUsers), global results (setOtherUsers) or single-row updates. At most one
 * AlertDialog is tracked in dialog. It is dismissed before another is shown and when the view is
 * destroyed. When a block completes, the fragment navigates back.
 */
package com.cyroro.im.settings.blocked;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.cyroro.im.ContactListAdapter;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.ui.DividerItemDecoration;
import com.cyroro.im.ui.SearchDelegate;
import com.cyroro.im.ui.SearchDelegateImpl;

import icepick.Icepick;
import icepick.State;

import java.util.List;

import com.cyroro.im.R;

import rx.android.schedulers.AndroidSchedulers;

public class SelectUserFragment extends MvpFragment<SelectUserView, SelectUserPresenter> implements
        ContactListAdapter.OnItemClickListener, SelectUserView, SearchDelegate.Listener {
    private static final String EXTRA_ORG_RID = "com.cyroro.im.settings.blocked.extra.ORG_RID";

    private Unbinder unbinder;
    private SearchDelegate searchDelegate;
    private ContactListAdapter adapter;
    private AlertDialog dialog;

    @State
    int orgRid = -1;

    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(android.R.id.progress) View progressView;
    @BindView(android.R.id.empty) TextView emptyView;

    /**
     * Shows the empty view when the adapter reports a full data change with zero items. Range or
     * item-level notifications do not reach this check, because only onChanged is overridden. The
     * null guard covers callbacks that arrive after unbind has cleared emptyView.
     */
    private RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (adapter == null || emptyView == null) return;
            if (adapter.getItemCount() == 0) {
                TPLog.verbose("SelectUserView", "[showEmpty] no args");
                emptyView.setVisibility(View.VISIBLE);
            } else {
                TPLog.verbose("SelectUserView", "[hideEmpty] no args");
                emptyView.setVisibility(View.GONE);
            }
        }
    };

    public static Fragment newInstance(int orgRid) {
        SelectUserFragment fragment = new SelectUserFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_ORG_RID, orgRid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without this call onCreateOptionsMenu is never invoked, and the search menu would not
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TPLog.debug("SelectUserView", "[onCreate] savedInstanceState: %s", savedInstanceState);

        if (savedInstanceState == null) {
            // If the argument is missing, orgRid stays -1, and createPresenter then throws.
            orgRid = getArguments().getInt(EXTRA_ORG_RID, -1);
        } else {
            Icepick.restoreInstanceState(this, savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_user, container, false);
        unbinder = ButterKnife.bind(this, view);

        DefaultItemAnimator animator = new DefaultItemAnimator();
        // Turning off change animations means an in-place row update from showUser redraws the row
        // without a cross-fade.
        animator.setSupportsChangeAnimations(false);

        adapter = new ContactListAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        adapter.setHasStableIds(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(animator);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The observer is registered here and removed in onDestroyView, matching the view's
        // lifetime.
        adapter.registerAdapterDataObserver(adapterObserver);

        searchDelegate = new SearchDelegateImpl(this);
        // savedInstanceState is null on first creation, and the delegate receives it as-is.
        searchDelegate.restoreInstanceState(savedInstanceState);

        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
        // searchDelegate is created in onCreateView, so this call needs the view to have been
        // built at least once.
        searchDelegate.saveInstanceState(outState);
    }

    @Override
    public SelectUserPresenter createPresenter() {
        // This relies on onCreate having already set orgRid. Otherwise the screen fails fast
        // instead of querying with an invalid id.
        if (orgRid == -1) {
            throw new IllegalArgumentException("Invalid orgRid: " + orgRid);
        }

        return new SelectUserPresenter(orgRid, AndroidSchedulers.mainThread());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing the dialog first stops it from outliving the view. Its buttons would
        // otherwise call back into a fragment whose views are gone.
        dismissDialog();
        adapter.unregisterAdapterDataObserver(adapterObserver);
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();

        // While a search is active, reloading the full list would overwrite the search results, so
        // only the delegate is resumed.
        if (!searchDelegate.isSearchActive()) {
            getPresenter().searchUnblockedUsers();
        }
        searchDelegate.onResume();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_searchable, menu);
        searchDelegate.createOptionsMenu(menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /*
    SelectUserView impl
     */

    @Override
    public void onUserBlocked() {
        // The presenter calls this after a block succeeds. Going back returns to the previous
        // screen instead of staying on the picker.
        TPLog.verbose("SelectUserView", "[goBack] no args");

        getActivity().onBackPressed();

    }

    @Override
    public void hideProgress() {
        TPLog.verbose("SelectUserView", "[hideProgress] no args");

        progressView.setVisibility(View.GONE);
    }

    @Override
    public void showUser(final User user) {
        TPLog.verbose("SelectUserView", "[updateUser] user: %s", user);

        if (adapter != null) {
            adapter.updateUser(user);
        }
    }

    @Override
    public void showLocalResults(final List<User> users) {
        TPLog.verbose("SelectUserView", "[showUsers] users: %s", users);

        // A null list is ignored, so the adapter keeps showing what it had before.
        if (users != null) {
            adapter.setUsers(users);
        }
    }

    @Override
    public void showGlobalResults(final List<User> users) {
        TPLog.verbose("SelectUserView", "[showSearchResult] users: %s", users);

        if (users != null) {
            adapter.setOtherUsers(users);
        }
    }

    @Override
    public void showNetworkError() {
        TPLog.verbose("SelectUserView", "[showNetworkUnavailable] no args");

        dismissDialog();
        // The OK button goes to onNetworkErrorDismissed, which leaves the screen. The picker is
        // not kept open without a connection.
        dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.app_name)
                .setMessage(R.string.connecting)
                .setNeutralButton(android.R.string.ok, SelectUserFragment.this::onNetworkErrorDismissed)
                .show();
    }

    private void onNetworkErrorDismissed(final DialogInterface dialogInterface, final int i) {
        getActivity().onBackPressed();
    }

    @Override
    public void showError(final Throwable throwable) {
        // Errors are only logged, and the screen shows nothing to the user.
        TPLog.fail("SelectUserView", "[showError] error: %s", throwable);
    }

    /*
    ContactListAdapter.OnItemClickListener impl
     */

    @Override
    public void onItemClick(int position, final User user) {
        // Any dialog already open is closed first, so only one dialog ever exists. The
        // confirmation text includes the tapped user's name, and "no" simply closes the dialog.
        dismissDialog();
        dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.app_name)
                .setMessage(getContext().getString(R.string.msg_confirm_block_dialog, user.getName()))
                .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> unblockUser(user, dialogInterface, i))
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    /**
     * Runs when the confirmation is accepted. The dialog arguments are unused, and only the user
     * is passed to the presenter's blockUser.
     */
    final void unblockUser(final User user, final DialogInterface dialogInterface, final int i) {
        getPresenter().blockUser(user);
    }

    /*
    Search listener impl
     */

    @Override
    public void onSearchRequestUpdated(final String request) {
        // Each query change starts both searches. Their results come back separately through
        // showLocalResults and showGlobalResults.
        getPresenter().searchUnblockedLocally(request);
        getPresenter().searchUnblockedGlobally(request);
    }

    @Override
    public void onSearchModeChanged(final boolean searchMode) {
        // Leaving search mode reloads the full unblocked list in place of the last search results.
        if (!searchMode){
            getPresenter().searchUnblockedUsers();
        }
    }

    /*
    Utility
     */

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field makes repeated calls harmless no-ops.
            dialog = null;

            TPLog.debug("SelectUserView", "Dismiss dialog");
        }
    }
}
