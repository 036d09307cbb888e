/*
 * Shows the notification settings for one orgRid as a RecyclerView of preference rows and passes
 * user actions to the presenter through NotifyAdapterHelper. onCreate sets orgRid first, lets the
 * Mosby base class create the presenter, builds the list with the helper's setup methods, and then
 * asks the presenter for the settings. The presenter answers through showSettings or
 * enableAllSwitches. Switch toggles and row clicks from the adapter travel back through the
 * helper. Icepick keeps orgRid when the activity is recreated.
 */
package com.cyroro.im.settings.notify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.Tracker;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.cyroro.im.model.settings.CommonNotifySettings;
import com.cyroro.im.sdk.R;
import com.cyroro.im.settings.PreferenceAdapter;
import com.cyroro.im.settings.PreferenceItemDecoration;
import com.cyroro.im.util.GoogleAnalyticsTrackerUtils;

import icepick.Icepick;
import icepick.State;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class NotifyUserSettingsActivity extends MvpActivity
        implements PreferenceAdapter.OnItemClickListener, NotifySettingsView {

    /**
     * start writes this extra and onCreate reads it, falling back to -1 when it is absent.
     */
    private static final String EXTRA_ORG_RID = "com.cyroro.im.settings.extra.ORG_RID";

    private Tracker tracker;

    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Package-visible so the Icepick injector in this package can read and write it; -1 marks a
     * missing value.
     */
    @State
    int orgRid;

    /**
     * Passing -1 makes the activity close itself as soon as onCreate runs.
     */
    public static void start(Context context, int orgRid) {
        Intent intent = new Intent(context, NotifyUserSettingsActivity.class);
        intent.putExtra(EXTRA_ORG_RID, orgRid);

        context.startActivity(intent);
    }

    /**
     * Filled by ButterKnife.bind in onCreate, so it is null before that call.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private PreferenceAdapter preferenceAdapter;
    private NotifyAdapterHelper adapterHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // orgRid has to be known before super.onCreate() creates the presenter
        if (savedInstanceState == null) {
            orgRid = getIntent().getIntExtra(EXTRA_ORG_RID, -1);
        } else {
            Icepick.restoreInstanceState(this, savedInstanceState);
        }

        super.onCreate(savedInstanceState);

        // This check comes after super.onCreate because Android requires the super call even when
        // the activity finishes at once; the return skips all view setup.
        if (orgRid == -1) {
            finish();
            return;
        }

        tracker = GoogleAnalyticsTrackerUtils.getTracker(this);
        setContentView(R.layout.activity_notify_user_settings);
        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(lm);
        preferenceAdapter = new PreferenceAdapter();
        preferenceAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(preferenceAdapter);

        recyclerView.addItemDecoration(new PreferenceItemDecoration(this));
        // The presenter is cast to NotifySettingsPresenter here and to NotifyUserSettingsPresenter
        // below, so the one created by newPresenter must implement both.
        adapterHelper = new NotifyAdapterHelper(this, (NotifySettingsPresenter) getPresenter(), preferenceAdapter);

        // The sections appear in the list in the order of these calls.
        adapterHelper.setupMessageSettings();
        adapterHelper.setupGroupSettings();
        adapterHelper.setupChannelSettings();
        adapterHelper.setupEmailSettings();
        adapterHelper.setupResetSection();

        ((NotifyUserSettingsPresenter) getPresenter()).requestNotifySettings();
    }

    /**
     * Called through createPresenter during super.onCreate, which is why orgRid must already be
     * set.
     */
    public NotifyUserSettingsPresenter newPresenter() {
        return new NotifyUserSettingsPresenter(orgRid, AndroidSchedulers.mainThread());
    }

    @Override
    public void onItemClick(int position, PreferenceAdapter.Item item) {
        adapterHelper.onResetItemClicked(item);
    }

    @Override
    public void onItemLongClick(int position, PreferenceAdapter.Item item) {

    }

    @Override
    public void onItemCheckedChanged(int position, PreferenceAdapter.Item item, boolean isChecked) {
        adapterHelper.onItemValueChanged(item, isChecked);
    }

    @Override
    public void showSettings(List<CommonNotifySettings> settings) {
        adapterHelper.bindSettings(settings);

    }

    @Override
    public void enableAllSwitches() {
        for (int i = 0; i < preferenceAdapter.getItemCount(); i++) {
            PreferenceAdapter.Item item = preferenceAdapter.getItem(i);
            if (item instanceof PreferenceAdapter.SwitchPreferenceItem) {
                ((PreferenceAdapter.SwitchPreferenceItem) item).setChecked(true);
            }
        }

        preferenceAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            // The up arrow behaves the same as the back button.
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so each return to the screen is reported again.
        GoogleAnalyticsTrackerUtils.trackScreen(tracker, "Notifications and Sounds Settings Screen");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // orgRid is saved here so that onCreate can restore it before super.onCreate creates the
        // presenter.
        Icepick.saveInstanceState(this, outState);
    }
}
