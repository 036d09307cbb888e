/*
 * Preference screen for call settings that keeps a CallPrefs object in step with the video switch
 * and the codec list, and passes each change to the presenter, which hands it to the call engine.
 * onCreate builds the first CallPrefs from the stored values. Each change handler then rebuilds it
 * by copying the current object and replacing one field. onResume asks the presenter to load the
 * TURN servers, and their URLs come back through showTurnSummary. Tapping the TURN entry opens
 * SettingsTurnActivity.
 */
package com.cyroro.im.settings.call;

import android.os.Bundle;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.SwitchPreferenceCompat;

import com.hannesdorfmann.mosby.mvp.MvpPreferenceFragment;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.cyroro.im.R;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.call.CallPrefs;

import rx.android.schedulers.AndroidSchedulers;

public class SettingsCallFragment extends MvpPreferenceFragment implements SettingsCallView {

    private CallPrefs callPrefs;

    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Seeded from the same stored values the preference widgets display, so the first change
        // handler copies an up-to-date state.
        boolean useSystemVideoSettings = SettingsCall.isVideoEnabled(getContext());
        CallPrefs.VideoCodec videoCodec = SettingsCall.parseVideoCodec(SettingsCall.getVideoCodecName(getContext()));
        callPrefs = new CallPrefs.Builder()
                .setVideoEnabled(useSystemVideoSettings)
                .setVideoCodec(videoCodec)
                .build();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((SettingsCallPresenter) getPresenter()).loadTurns();
    }

    public SettingsCallPresenter newPresenter() {
        return new SettingsCallPresenter(AndroidSchedulers.mainThread());
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.settings_preference, rootKey);

        findPreference(getString(R.string.settings_call_turn_key))
                .setOnPreferenceClickListener(this::onTurnSelectClick);

        ((SwitchPreferenceCompat) findPreference(getString(R.string.settings_call_video_enabled_key)))
                .setOnPreferenceChangeListener(this::onSwitchChanged);

        ((ListPreference) findPreference(getString(R.string.settings_call_video_codec_key)))
                .setOnPreferenceChangeListener(this::onCodecChanged);
    }

    private boolean onTurnSelectClick(Preference preference) {
        SettingsTurnActivity.start(getContext());
        TPLog.warn("SettingsCallView", "Open turn select fragment");
        return true;
    }

    /**
     * copyFrom keeps the codec already chosen; returning true lets the switch store the new value.
     */
    final boolean onSwitchChanged(Preference preference, Object newValue) {
        TPLog.warn("SettingsCallView", "newValue: %s", newValue);
        boolean useSystemVideoSettings = (Boolean) newValue;
        callPrefs = new CallPrefs.Builder()
                .copyFrom(callPrefs)
                .setVideoEnabled(useSystemVideoSettings)
                .build();
        ((SettingsCallPresenter) getPresenter()).applyPrefs(callPrefs);
        return true;
    }

    final boolean onCodecChanged(Preference preference, Object newValue) {
        TPLog.warn("SettingsCallView", "newValue: %s", newValue);
        // The new list value is parsed the same way as the stored one, so an unknown entry becomes
        // VP8.
        CallPrefs.VideoCodec videoCodec = SettingsCall.parseVideoCodec((String) newValue);
        callPrefs = new CallPrefs.Builder()
                .copyFrom(callPrefs)
                .setVideoCodec(videoCodec)
                .build();
        ((SettingsCallPresenter) getPresenter()).applyPrefs(callPrefs);
        return true;
    }

    @Override
    public void showTurnSummary(String turn) {
        // An empty string, which an empty TURN list produces, shows the default summary text
        // instead.
        String summary = turn.isEmpty() ? getString(R.string.settings_call_turn_summary) : turn;
        findPreference(getString(R.string.settings_call_turn_key)).setSummary(summary);
    }
}
