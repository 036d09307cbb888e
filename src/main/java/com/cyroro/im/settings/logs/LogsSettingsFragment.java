/*
 * Preference screen for logging, built from XML. Each change to the file-logging switch, the
 * console-logging switch or the maximum file count rebuilds a full LogsConfig and re-initialises
 * Logs with it. Clearing and sharing go through a LogsSettingsPresenter, which calls back through
 * the LogsView methods to show progress, share a file, report errors and update the size. The size
 * shown on the clear preference is reloaded on every resume and after a confirmed clear.
 */
package com.cyroro.im.settings.logs;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.SwitchPreferenceCompat;

import com.hannesdorfmann.mosby.mvp.MvpPreferenceFragment;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.cyroro.im.R;
import com.cyroro.im.app.SettingsManager;
import com.cyroro.im.app.crashlytics.CrashlyticsLogger;
import com.cyroro.im.app.crashlytics.CrashlyticsReporter;
import com.cyroro.im.log.Logs;
import com.cyroro.im.log.LogsConfig;
import com.cyroro.im.log.TPLog;

import java.io.File;
import java.text.DecimalFormat;

public class LogsSettingsFragment extends MvpPreferenceFragment
    implements ClearLogsDialogFragment.Listener, LogsView {
    /**
     * The clear preference doubles as the size display, and setLogSize writes into its summary. It
     * is assigned in onCreatePreferences, which must run before any size arrives.
     */
    private Preference logSizePreference;
    /**
     * Kept so that hideProgress can dismiss the dialog and showProgress can avoid opening a second
     * one.
     */
    private ProgressDialog progressDialog;

    @Override
    public MvpPresenter createPresenter() {
        // Other methods cast getPresenter() to LogsSettingsPresenter, so the instance created here
        // must be of that type.
        return createPresenterInstance();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.logs_preference, rootKey);

        // These casts assume the XML declares each key with exactly this preference type. A
        // mismatch throws ClassCastException, and a missing key gives null.
        SwitchPreferenceCompat fileLogging = (SwitchPreferenceCompat) findPreference(getString(R.string.key_pref_enable_file_logging));
        fileLogging.setOnPreferenceChangeListener((preference, newValue) -> onFileLoggingChanged(preference, newValue));
        SwitchPreferenceCompat consoleLogging = (SwitchPreferenceCompat) findPreference(getString(R.string.key_pref_enable_system_logging));
        consoleLogging.setOnPreferenceChangeListener((preference, newValue) -> onConsoleLoggingChanged(preference, newValue));

        ListPreference maxFileCount = (ListPreference) findPreference(getString(R.string.key_pref_log_file_count));
        // Seeds the summary with the label of the stored value, and onMaxFileCountChanged keeps it
        // current after that.
        maxFileCount.setSummary(maxFileCount.getEntry());
        maxFileCount.setOnPreferenceChangeListener((preference, newValue) -> onMaxFileCountChanged(preference, newValue));

        logSizePreference = findPreference(getString(R.string.key_pref_log_clear));
        logSizePreference.setOnPreferenceClickListener((preference) -> this.onClearLogsClick(preference));
        Preference logSendPreference = findPreference(getString(R.string.key_pref_log_send));
        logSendPreference.setOnPreferenceClickListener((preference) -> this.onShareClick(preference));
    }

    /**
     * The change listener runs before the new value is stored, so the other two settings are read
     * from SettingsManager. Returning true lets the preference persist the new switch value.
     */
    final boolean onFileLoggingChanged(Preference o, Object o2) {
        applyLogsConfig(SettingsManager.getInstance(getContext()).getIntPreference(10048576),
            (Boolean) o2,
            SettingsManager.getInstance(getContext()).isSecondaryBoolPreference());
        return true;
    }

    /**
     * Mirrors onFileLoggingChanged: the console flag comes from the event, and the file-logging
     * flag comes from SettingsManager.
     */
    final boolean onConsoleLoggingChanged(Preference o, Object o2) {
        applyLogsConfig(SettingsManager.getInstance(getContext()).getIntPreference(10048576),
            SettingsManager.getInstance(getContext()).isPrimaryBoolPreference(),
            (Boolean) o2);
        return true;
    }

    /**
     * Finds the chosen value's index among the entry values, both to apply the count and to show
     * the matching label. For example, value "5" at index 2 applies a maximum of 5 files and shows
     * entries[2]. If nothing matches, no config is applied, yet true still lets the value be
     * stored.
     */
    final boolean onMaxFileCountChanged(Preference o, Object newValue) {
        String strValue = newValue.toString();
        for (int ii = 0; ii < ((ListPreference) o).getEntryValues().length; ii++) {
            if (strValue.equals(((ListPreference) o).getEntryValues()[ii])) {
                applyLogsConfig(Integer.valueOf(strValue),
                    SettingsManager.getInstance(getContext()).isPrimaryBoolPreference(),
                    SettingsManager.getInstance(getContext()).isSecondaryBoolPreference());
                o.setSummary(((ListPreference) o).getEntries()[ii]);
            }
        }
        return true;
    }

    private boolean onClearLogsClick(Preference preference) {
        showClearDialog();
        return true;
    }

    private boolean onShareClick(Preference preference) {
        ((LogsSettingsPresenter) getPresenter()).shareLogs();
        return true;
    }

    /**
     * Logs.init takes a complete LogsConfig, so each call passes all three settings along with the
     * Crashlytics reporter and tree.
     */
    private void applyLogsConfig(int maxFileCount, boolean fileLogging, boolean consoleLogging) {
        LogsConfig logsConfig = new LogsConfig.Builder(getContext())
            .setMaxFileCount(maxFileCount)
            .setFileLogging(fileLogging)
            .setConsoleLogging(consoleLogging)
            .setExceptionReporter(new CrashlyticsReporter())
            .setCustomTree(new CrashlyticsLogger())
            .build();
        Logs.init(logsConfig);
    }

    public LogsSettingsPresenter createPresenterInstance() {
        return new LogsSettingsPresenter();
    }

    /**
     * Reloading the size on every resume keeps the summary current after the user returns to the
     * screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((LogsSettingsPresenter) getPresenter()).loadLogSize();
    }

    private void showClearDialog() {
        // Passing this as the target lets the dialog call onClearConfirmed back.
        ClearLogsDialogFragment
            .newInstance(this)
            .showWithTransaction(getFragmentManager(), "clear_dialog");
    }

    @Override
    public void onClearConfirmed() {
        ((LogsSettingsPresenter) getPresenter()).confirmClearLogs();
    }

    @Override
    public void showProgress() {
        // A new dialog is created only when none is showing, so repeated calls keep just one.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = ProgressDialog.show(
                getActivity(),
                getString(R.string.act_pref_zipping_source_files_title),
                getString(R.string.act_pref_zipping_source_files_message)
            );
        }
    }

    @Override
    public void hideProgress() {
        // Does nothing when no dialog exists or it is already dismissed, so the presenter can call
        // it more than once per operation.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showError(Throwable e) {
        // The error is only logged, and nothing is shown to the user here.
        TPLog.logException(e, e.getMessage());
    }

    @Override
    public void shareFile(File logFile) {
        try {
            // FileProvider turns the file into a content URI under the configured authority. The
            // file must lie in a path that provider declares, or getUriForFile throws, and that is
            // caught below.
            Uri fileUri = FileProvider.getUriForFile(
                getContext(),
                getString(R.string.file_provider_authority),
                logFile
            );
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            // The wildcard type leaves any receiving app eligible, and the read grant lets that
            // app open the content URI.
            emailIntent.setType("*/*");
            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivity(Intent.createChooser(emailIntent, getString(R.string.act_pref_zipping_source_files_title)));
        } catch (Throwable e) {
            TPLog.error("LogsView", "[share] failed: %s", e);
        }
    }

    @Override
    public void refreshLogSize() {
        ((LogsSettingsPresenter) getPresenter()).loadLogSize();
    }

    @Override
    public void setLogSize(long size) {
        logSizePreference.setSummary(formatSize(size));
    }

    /**
     * Picks the unit from how many whole powers of 1024 fit in v, using a base-1024 logarithm,
     * then divides and formats to at most one decimal place. For example, 1536 gives a ratio of
     * about 1.06, so group 1 and 1536/1024 = 1.5, giving "1.5 KB". The value 500 gives group 0 and
     * "500 B".
     */
    public static String formatSize(long v) {
        // Zero and negative sizes return early because log10 is undefined for them.
        if (v <= 0) {
            return "0 B";
        }
        final String[] units = new String[]{
            "B", "KB", "MB"
        };
        int digitGroups = (int) (Math.log10(v) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(v / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
}
