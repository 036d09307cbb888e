/*
 * Hosts the screen that lists TurnInfo entries. It inflates the layout, wires a
 * SettingsTurnAdapter with itself as Callback, and forwards toggle and delete actions to
 * SettingsTurnPresenter. Each onResume asks the presenter for the list. Results arrive through
 * showTurns, which fills the adapter and switches between the list and the empty view. A long
 * press opens a confirmation dialog, held in a field so that only one is open at a time and it is
 * dismissed when the view is destroyed. The floating button opens SettingsAddTurnActivity, and the
 * reload on resume picks up anything added there.
 */
package com.cyroro.im.settings.call;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.cyroro.im.R;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.settings.TurnInfo;

import icepick.Icepick;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class SettingsTurnFragment extends MvpFragment<SettingsTurnView, SettingsTurnPresenter> implements
        SettingsTurnView, SettingsTurnAdapter.Callback {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.emptyView)
    TextView emptyView;

    private SettingsTurnAdapter adapter;

    private Unbinder unbinder;
    private AlertDialog dialog;

    @Override
    public SettingsTurnPresenter createPresenter() {
        // The presenter observes results on this main-thread scheduler, so showTurns updates views
        // on the UI thread.
        return new SettingsTurnPresenter(AndroidSchedulers.mainThread());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TPLog.debug("Calls-SettingsTurnView", "[onCreate] savedInstanceState: %s",
                savedInstanceState);

        if (savedInstanceState != null) {
            Icepick.restoreInstanceState(this, savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_turn, container, false);
        // Keeps the Unbinder so that onDestroyView can null the bound views.
        unbinder = ButterKnife.bind(this, view);

        // A new adapter is created for each view and stays empty until the next showTurns.
        adapter = new SettingsTurnAdapter(getContext(), this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes any open delete dialog before the views are released, so the dialog does not
        // outlive the view it was shown over.
        dismissDialog();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SettingsTurnPresenter presenter = (SettingsTurnPresenter) getPresenter();
        // Runs on every resume, not only the first, so returning from the add screen reloads the
        // list.
        presenter.obtainTurns();
    }

    @OnClick(R.id.fab)
    void onFabClick() {
        SettingsAddTurnActivity.start(getContext());
    }

    @Override
    public void showTurns(List<TurnInfo> list) {
        adapter.setItems(list);
        updateEmptyView();
    }

    @Override
    public void onTurnChanged(TurnInfo turnInfo) {
        SettingsTurnPresenter presenter = (SettingsTurnPresenter) getPresenter();
        presenter.updateTurn(turnInfo);
    }

    @Override
    public void onTurnDeleteRequested(TurnInfo turnInfo) {
        showDeleteDialog(turnInfo);
    }

    private void showDeleteDialog(TurnInfo turnInfo) {
        // Closing the previous dialog first keeps at most one dialog open; otherwise the old one
        // would stay open with no reference left to it.
        dismissDialog();
        dialog = new AlertDialog.Builder(getContext())
                .setMessage(getString(R.string.are_you_sure_you_want_to_remove_turn, turnInfo.getUrl()))
                .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                    onDeleteConfirmed(turnInfo, dialog, which);
                })
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    /**
     * Only the captured turnInfo is used. The presenter deletes it by URL and then reloads the
     * list.
     */
    final void onDeleteConfirmed(TurnInfo turnInfo, DialogInterface dialog, int which) {
        SettingsTurnPresenter presenter = (SettingsTurnPresenter) getPresenter();
        presenter.deleteTurn(turnInfo);
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
            TPLog.debug("Calls-SettingsTurnView", "Dismiss dialog");
        }
    }

    private void updateEmptyView() {
        // Both views follow the same count: 0 shows the empty text and hides the list, and any
        // other count does the reverse.
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(adapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
    }
}
