/*
 * Shows the account settings screen as a list of preference rows grouped under category headers,
 * and sends a tap on a row to another settings screen or a dialog. onCreate wires a
 * PreferenceAdapter into the RecyclerView with this activity as its listener, then the inner
 * builder clears the adapter, appends sections in a fixed order and notifies it once. Rows are
 * matched by plain string keys shared between the builder, onItemClick and onPreferenceKeyChanged,
 * so a key renamed in one place silently loses its handling in the others.
 */
package com.cyroro.im.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.cyroro.im.R;
import com.cyroro.im.app.SettingsManager;
import com.cyroro.im.dialogs.FontSelectionDialogFragment;
import com.cyroro.im.settings.call.SettingsCallActivity;
import com.cyroro.im.settings.logs.LogsSettingsActivity;
import com.cyroro.im.settings.notify.NotifyAccountSettingsActivity;
import com.cyroro.im.settings.privacy.SettingsPrivacyMessageActivity;
import com.cyroro.im.settings.sessions.SettingsActiveSessionsActivity;

public class SettingsAccountActivity extends AppCompatActivity
        implements AutoDownloadFragment.Listener,
        PreferenceAdapter.OnItemClickListener {

    /**
     * Created in onCreate and shared with the inner builder and onPreferenceKeyChanged, so it is
     * null until onCreate has run.
     */
    private PreferenceAdapter adapter;

    /**
     * Static entry point, used the same way as the start methods of the screens this activity
     * opens.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SettingsAccountActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.text_settings);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        // The up arrow is shown so that the home item reaches onOptionsItemSelected, where it acts
        // as back.
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        RecyclerView list = (RecyclerView) findViewById(android.R.id.list);
        // The list's own size does not depend on its rows, so RecyclerView can skip relayouts of
        // the list itself when rows change.
        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(this));

        adapter = new PreferenceAdapter();
        adapter.setOnItemClickListener(this);
        list.setAdapter(adapter);
        list.addItemDecoration(new PreferenceItemDecoration(this));

        // Must run after the adapter is assigned, because the builder's constructor clears it.
        populateSections();
    }

    /**
     * Sections are appended in the order notification, privacy, security, appearance, media and
     * then diagnostics. Each header and each row counts as one item, so the list holds 11 items
     * with diagnostics off and 14 with it on.
     */
    private void populateSections() {
        AdapterSectionsBuilder builder = new AdapterSectionsBuilder()
                .addNotificationSection()
                .addPrivacySection()
                .addSecuritySection()
                .addAppearanceSection()
                .addMediaSection();

        SettingsManager settingsManager = SettingsManager.getInstance(this);

        // The diagnostics section, with its logs and call rows, appears only when SettingsManager
        // reports diagnostics as enabled.
        if (settingsManager.getDiagnostics()) {
            builder.addDiagnosticsSection();
        }

        // Rows are appended first, and the list is told once at the end to rebind the whole set.
        builder.notifyAdapter();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                // Returning true marks the home event as consumed, so it does not go on to the
                // superclass.
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onItemClick(int position, PreferenceAdapter.Item item) {
        // Keys with no case here, such as category header keys like "key_media", do nothing. A
        // null key would throw NullPointerException, because this is a switch on a String.
        switch (item.key) {
            case "key_media_download_mobile": {
                new DownloadMobileFragment().showDialog(getSupportFragmentManager());
                break;
            }

            case "key_media_download_wifi": {
                new DownloadWifiFragment().showDialog(getSupportFragmentManager());
                break;
            }

            case "key_diagnostics_call":
                SettingsCallActivity.start(this);
                break;

            case "key_notifications":
                NotifyAccountSettingsActivity.start(this);
                break;

            case "key_privacy_messages": {
                SettingsPrivacyMessageActivity.start(this);
                break;
            }

            case "key_security_active_session": {
                SettingsActiveSessionsActivity.start(this);
                break;
            }

            case "key_diagnostics_logs":
                LogsSettingsActivity.start(this);
                break;

            case "key_appearance_messages_font":
                // Shown through the platform fragment manager, not the support manager used for
                // the download dialogs above.
                new FontSelectionDialogFragment()
                        .show(getFragmentManager(), "font_selection");
                break;
        }
    }

    /**
     * Required by the listener interface; long presses have no effect on this screen.
     */
    @Override
    public void onItemLongClick(int position, PreferenceAdapter.Item item) {

    }

    /**
     * Required by the listener interface; no rows here react to a checked state.
     */
    @Override
    public void onItemCheckedChanged(int position, PreferenceAdapter.Item item, boolean isChecked) {
    }

    /**
     * Rebuilds a media-download row's summary: it reads the stored value, turns it into text with
     * describeMediaTypes and updates the row that has the same key. Other keys are ignored.
     */
    @Override
    public void onPreferenceKeyChanged(String key) {
        switch (key) {
            case "key_media_download_mobile": {
                int value = SettingsManager.getInstance(this).getMediaDownloadMobile();
                String summary = SettingsManager.getInstance(this).describeMediaTypes(value);
                adapter.setItemSummary(key, summary);
                break;
            }

            // Unlike the case above, this case has no braces, so value and summary share the
            // switch-wide scope and a later case could not declare those names again.
            case "key_media_download_wifi":
                int value = SettingsManager.getInstance(this).getMediaDownloadWifi();
                String summary = SettingsManager.getInstance(this).describeMediaTypes(value);
                adapter.setItemSummary(key, summary);
                break;
        }
    }

    /**
     * An inner class that uses the activity's adapter and getString. Each add method appends a
     * category header and then that section's rows, and returns this so that calls can be chained.
     */
    private class AdapterSectionsBuilder {

        AdapterSectionsBuilder() {
            // Starting from an empty adapter means a second build replaces the rows instead of
            // adding duplicates after them.
            adapter.clear();
        }

        AdapterSectionsBuilder addNotificationSection() {
            adapter.addItem(new PreferenceAdapter.PreferenceCategoryItem(
                    "key_notification_and_sound",
                    getString(R.string.text_pref_category_notifications_and_sound)
            ));

            PreferenceAdapter.PreferenceItem item = new PreferenceAdapter.PreferenceItem(
                    "key_notifications",
                    getString(R.string.text_pref_notifications)
            );
            adapter.addItem(item);

            return this;
        }

        AdapterSectionsBuilder addAppearanceSection() {
            adapter.addItem(new PreferenceAdapter.PreferenceCategoryItem(
                    "key_appearance",
                    getString(R.string.text_pref_category_appearance)
            ));

            PreferenceAdapter.PreferenceItem item = new PreferenceAdapter.PreferenceItem(
                    "key_appearance_messages_font",
                    getString(R.string.text_pref_appearance_messages_font)
            );
            adapter.addItem(item);

            return this;
        }

        AdapterSectionsBuilder addMediaSection() {
            adapter.addItem(new PreferenceAdapter.PreferenceCategoryItem(
                    "key_media",
                    getString(R.string.text_pref_category_media)
            ));

            // Summaries are computed from the stored values when the list is built; later changes
            // reach the rows only through onPreferenceKeyChanged.
            SettingsManager settings = SettingsManager.getInstance(SettingsAccountActivity.this);

            String mobileSummary = settings.describeMediaTypes(settings.getMediaDownloadMobile());
            adapter.addItem(new PreferenceAdapter.PreferenceItem(
                    "key_media_download_mobile",
                    getString(R.string.text_pref_media_download_mobile),
                    mobileSummary
            ));

            String wifiSummary = settings.describeMediaTypes(settings.getMediaDownloadWifi());
            adapter.addItem(new PreferenceAdapter.PreferenceItem(
                    "key_media_download_wifi",
                    getString(R.string.text_pref_media_download_wifi),
                    wifiSummary
            ));

            return this;
        }

        AdapterSectionsBuilder addPrivacySection() {
            adapter.addItem(new PreferenceAdapter.PreferenceCategoryItem(
                    "key_privacy",
                    getString(R.string.text_pref_category_privacy)
            ));

            adapter.addItem(new PreferenceAdapter.PreferenceItem(
                    "key_privacy_messages",
                    getString(R.string.text_pref_privacy_messages)
            ));

            return this;
        }

        AdapterSectionsBuilder addSecuritySection() {
            adapter.addItem(new PreferenceAdapter.PreferenceCategoryItem(
                    "key_security",
                    getString(R.string.text_pref_category_security)
            ));

            adapter.addItem(new PreferenceAdapter.PreferenceItem(
                    "key_security_active_session",
                    getString(R.string.text_active_sessions)
            ));

            return this;
        }

        /**
         * Both rows here open separate activities from onItemClick.
         */
        AdapterSectionsBuilder addDiagnosticsSection() {
            adapter.addItem(new PreferenceAdapter.PreferenceCategoryItem(
                    "key_diagnostics",
                    getString(R.string.text_diagnostics)
            ));

            adapter.addItem(new PreferenceAdapter.PreferenceItem(
                    "key_diagnostics_logs",
                    getString(R.string.text_pref_diagnostics_logs)
            ));

            adapter.addItem(new PreferenceAdapter.PreferenceItem(
                    "key_diagnostics_call",
                    getString(R.string.call_settings)
            ));

            return this;
        }

        /**
         * Must be called last, after every section has been added, so that the list shows the full
         * set of rows.
         */
        void notifyAdapter() {
            adapter.notifyDataSetChanged();
        }
    }
}
