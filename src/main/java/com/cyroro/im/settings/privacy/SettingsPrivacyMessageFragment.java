/*
 * Shows the message privacy switch as a preference screen and sends each toggle to the presenter
 * as a MessagePrefs object. onCreate seeds prefs from the stored setting, and onCreatePreferences
 * loads the XML and hooks up the switch. The change listener then rebuilds prefs and hands it to
 * the presenter.
 */
package com.cyroro.im.settings.privacy;

import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.support.v7.preference.SwitchPreferenceCompat;

import com.hannesdorfmann.mosby.mvp.MvpPreferenceFragment;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.cyroro.im.R;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.service.MessagePrefs;

import rx.android.schedulers.AndroidSchedulers;

public class SettingsPrivacyMessageFragment extends MvpPreferenceFragment implements SettingsPrivacyMessageView {
	private MessagePrefs prefs;

	@Override public MvpPresenter createPresenter() {
		return newPresenter();
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		boolean isMessagePrivacyEnabled = SettingsPrivacyMessage.isMessagePrivacyEnabled(getContext());
		prefs = new MessagePrefs.Builder()
				.setEnabled(isMessagePrivacyEnabled).build();
	}

	public SettingsPrivacyMessagePresenter newPresenter() {
		return new SettingsPrivacyMessagePresenter(AndroidSchedulers.mainThread());
	}

	@Override public void onCreatePreferences(Bundle bundle, String s) {
		setPreferencesFromResource(R.xml.activity_settings_privacy_message, s);

		// The cast assumes the preference under this key in the XML is a SwitchPreferenceCompat.
		// findPreference gives null if the key is absent.
		SwitchPreferenceCompat messagesPrivacySwitchPrefs = (SwitchPreferenceCompat) findPreference(getString(R.string.settings_privacy_message_key));
		messagesPrivacySwitchPrefs.setOnPreferenceChangeListener(this::onMessagePrefChanged);
	}

	/**
	 * saveMessagePrefs needs the interactor that the presenter's attachView injects. Returning
	 * true lets the switch store the new value under the same key that SettingsPrivacyMessage
	 * reads.
	 */
	final boolean onMessagePrefChanged(Preference preference, Object newValue) {
		TPLog.warn("SettingsPrivacyMessageView", "newValue: %s", newValue);
		prefs = new MessagePrefs.Builder().setEnabled((boolean) newValue).build();
		((SettingsPrivacyMessagePresenter) getPresenter()).saveMessagePrefs(prefs);
		return true;
	}
}
