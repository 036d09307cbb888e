/*
 * Reads whether message privacy is on from the default shared preferences, falling back to a
 * boolean resource when the key was never stored.
 */
package com.cyroro.im.settings.privacy;

import android.content.Context;
import android.support.v7.preference.PreferenceManager;

import com.cyroro.im.R;

public class SettingsPrivacyMessage {
	public static boolean isMessagePrivacyEnabled(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.settings_privacy_message_key),
				context.getResources().getBoolean(R.bool.message_privacy_default));
	}
}
