/*
 * Shows the account-wide notification settings screen as a list of preference rows and hands user
 * actions to a presenter. onCreate builds the RecyclerView and its adapter, then lets
 * NotifyAdapterHelper add the sections and handle clicks and switch changes. Data comes back from
 * the presenter through showSettings and enableAllSwitches. The presenter is asked to load
 * settings only after every section has been added.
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
import com.cyroro.im.R;
import com.cyroro.im.app.SettingsManager;
import com.cyroro.im.model.settings.CommonNotifySettings;
import com.cyroro.im.settings.PreferenceAdapter;
import com.cyroro.im.settings.PreferenceItemDecoration;
import com.cyroro.im.util.GoogleAnalyticsTrackerUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class NotifyAccountSettingsActivity
        extends MvpActivity<NotifySettingsView, NotifyAccountSettingsPresenter>
        implements PreferenceAdapter.OnItemClickListener, NotifySettingsView {

    private PreferenceAdapter mAdapter;
    private NotifyAdapterHelper mAdapterHelper;
    private Tracker mAnalyticsTracker;

    /**
     * Bound by raw resource id; the binding class looks up this same id, so the two must stay
     * equal.
     */
    @BindView(2131820773) RecyclerView recyclerView;

    @Override
    public NotifyAccountSettingsPresenter createPresenter() {
        // Mosby calls this once to build the presenter; construction lives in
        // createNotifyPresenter, which makes results arrive on the main thread.
        return createNotifyPresenter();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, NotifyAccountSettingsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAnalyticsTracker = GoogleAnalyticsTrackerUtils.getTracker(this);
        setContentView(R.layout.view_preferences);
        // Must follow setContentView, because the lookup searches the inflated layout; before this
        // recyclerView is null.
        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        recyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new PreferenceAdapter();
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new PreferenceItemDecoration(this));

        // getPresenter() is usable here because super.onCreate has already created the presenter,
        // which the helper needs for routing changes.
        mAdapterHelper = new NotifyAdapterHelper(this, getPresenter(), mAdapter);
        mAdapterHelper.setupMessageSettings();
        mAdapterHelper.setupGroupSettings();
        mAdapterHelper.setupChannelSettings();
        mAdapterHelper.setupEmailSettings();
        mAdapterHelper.setupInAppSettings();

        mAdapterHelper.setupResetSection();

        //Load user settings
        getPresenter().loadSettings();
    }

    public NotifyAccountSettingsPresenter createNotifyPresenter() {
        return new NotifyAccountSettingsPresenter(AndroidSchedulers.mainThread());
    }

    @Override
    public void onItemClick(int position, PreferenceAdapter.Item item) {
        // Every click goes to the helper's reset handler, which decides from the item whether to
        // act; long clicks are ignored.
        mAdapterHelper.onResetItemClicked(item);
    }

    @Override
    public void onItemLongClick(int position, PreferenceAdapter.Item item) {

    }

    @Override
    public void onItemCheckedChanged(int position, PreferenceAdapter.Item item, boolean isChecked) {
        // Switch toggles pass the new checked state to the helper, which maps the item to a
        // presenter call.
        mAdapterHelper.onItemValueChanged(item, isChecked);
    }

    @Override
    public void showSettings(List<CommonNotifySettings> settings) {
        mAdapterHelper.bindSettings(settings);
    }

    @Override
    public void enableAllSwitches() {
        // Walks every adapter row and turns on only switch items; other row types keep their
        // state.
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            PreferenceAdapter.Item item = mAdapter.getItem(i);
            if (item instanceof PreferenceAdapter.SwitchPreferenceItem) {
                ((PreferenceAdapter.SwitchPreferenceItem) item).setChecked(true);
            }
        }

        //force turning on all notifications
        SettingsManager.getInstance(this).setInAppSounds(true);
        SettingsManager.getInstance(this).setInAppVibrate(true);
        SettingsManager.getInstance(this).setInAppPreview(true);
        SettingsManager.getInstance(this).setInChatSounds(true);

        // One full refresh after the loop redraws all rows changed above.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up/home acts like Back and consumes the event.
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Tracked in onResume, so each return to the screen is recorded, not just the first
        // creation.
        GoogleAnalyticsTrackerUtils.trackScreen(mAnalyticsTracker, "Account Notifications and Sounds Settings Screen");
    }

}
