/*
 * Reads and writes user settings kept in two preference files. A private "settings" file holds
 * sounds, vibrate, preview, diagnostics, media auto-download and font size. The default preference
 * file holds values keyed by string resources. getInstance creates one instance per process
 * lazily. Media auto-download values are int bit masks decoded by Media. Setters that use commit
 * return whether the write succeeded, while the media setters use apply and return nothing.
 */
package com.cyroro.im.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.preference.PreferenceManager;
import android.text.TextUtils;

import com.cyroro.im.sdk.dao.MeStore;

public final class SettingsManager {

    /**
     * Flag tests over a media bit mask: photo 0x01, voice 0x02, video 0x04, file 0x08, music 0x10,
     * GIF 0x20. For example, 0x05 holds photo and video.
     */
    public static class Media {

        public static boolean isNone(int media) {
            return media == 0;
        }

        public static boolean hasPhoto(int media) {
            return (media & 0x01) == 0x01;
        }

        public static boolean hasVoice(int media) {
            return (media & 0x02) == 0x02;
        }

        public static boolean hasVideo(int media) {
            return (media & 0x04) == 0x04;
        }

        public static boolean hasFile(int media) {
            return (media & 0x08) == 0x08;
        }

        public static boolean hasMusic(int media) {
            return (media & 0x10) == 0x10;
        }

        public static boolean hasGif(int media) {
            return (media & 0x20) == 0x20;
        }
    }

    private static volatile SettingsManager instance = null;

    /**
     * Double-checked locking over the volatile field. The unlocked read skips the lock once an
     * instance exists, and the second read inside the lock stops two threads from both
     * constructing one. The lock is MeStore's class object. Only the first caller's context is
     * used, and later contexts are ignored.
     */
    public static SettingsManager getInstance(Context context) {
        SettingsManager localInstance;
        if ((localInstance = instance) == null) {
            synchronized (MeStore.class) {
                if ((localInstance = instance) == null) {
                    instance = localInstance = new SettingsManager(context);
                }
            }
        }

        return localInstance;
    }

    private Context context;
    private SharedPreferences preferences;
    private SharedPreferences defaultPreferences;

    private SettingsManager(Context context) {
        // Only the application context is kept, so the singleton holds no reference to the
        // caller's context. The preference files are opened through the passed context.
        this.context = context.getApplicationContext();
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        // With readAgain false, defaults from this resource id are applied only on the first call
        // ever. Existing stored values are never overwritten either way.
        PreferenceManager.setDefaultValues(context, 2131230725, false);
    }

    public boolean getDiagnostics() {
        return preferences.getBoolean("key_diagnostics", false);
    }

    public boolean setDiagnostics(boolean diagnostics) {
        return preferences.edit().putBoolean("key_diagnostics", diagnostics).commit();
    }

    public boolean isInAppSounds() {
        return preferences.getBoolean("in_app_sounds_preference", true);
    }

    public boolean setInAppSounds(boolean value) {
        return preferences.edit().putBoolean("in_app_sounds_preference", value).commit();
    }

    public boolean isInAppVibrate() {
        return preferences.getBoolean("in_app_vibrate_preference", true);
    }

    public boolean setInAppVibrate(boolean value) {
        return preferences.edit().putBoolean("in_app_vibrate_preference", value).commit();
    }

    public boolean isInAppPreview() {
        return preferences.getBoolean("in_app_preview_preference", true);
    }

    public boolean setInAppPreview(boolean enabled) {
        return preferences.edit().putBoolean("in_app_preview_preference", enabled).commit();
    }

    public boolean isInChatSounds() {
        return preferences.getBoolean("in_chat_sounds_preference", true);
    }

    public boolean setInChatSounds(boolean value) {
        return preferences.edit().putBoolean("in_chat_sounds_preference", value).commit();
    }

    public void setMediaDownloadMobile(int mediaType) {
        preferences.edit()
                .putInt("key_media_download_mobile", mediaType)
                .apply();
    }

    public int getMediaDownloadMobile() {
        // The default of 1 is the photo bit alone, so with nothing stored only photos count as
        // enabled.
        return preferences.getInt("key_media_download_mobile", 1);
    }

    public void setMediaDownloadWifi(int mediaType) {
        preferences.edit()
                .putInt("key_media_download_wifi", mediaType)
                .apply();
    }

    public int getMediaDownloadWifi() {
        return preferences.getInt("key_media_download_wifi", 1);
    }

    public boolean isMobileMediaDownloadEnabled() {
        // Only the photo bit is tested here; the other media bits do not affect the result.
        return Media.hasPhoto(getMediaDownloadMobile());
    }

    public boolean isWifiMediaDownloadEnabled() {
        return Media.hasPhoto(getMediaDownloadWifi());
    }

    public int getIntPreference(int defValue) {
        final String key = context.getString(2131362755);
        // The value is stored as a string. An empty or missing value returns defValue, and a
        // non-numeric one makes Integer.valueOf throw NumberFormatException.
        final String value = defaultPreferences.getString(key, "");
        if (!TextUtils.isEmpty(value)) {
            return Integer.valueOf(value);
        }
        return defValue;
    }

    public boolean isPrimaryBoolPreference() {
        final boolean defValue = context.getResources().getBoolean(2131623942);
        final String key = context.getString(2131362163);
        return defaultPreferences.getBoolean(key, defValue);
    }

    public boolean isSecondaryBoolPreference() {
        final boolean defValue = context.getResources().getBoolean(2131623943);
        final String key = context.getString(2131362165);
        return defaultPreferences.getBoolean(key, defValue);
    }

    public void clearPreferences() {
        // Both files are cleared with apply, so nothing reports whether the writes reached disk.
        preferences.edit().clear().apply();
        defaultPreferences.edit().clear().apply();
    }

    public String describeMediaTypes(int mediaTypes) {
        if (Media.isNone(mediaTypes)) {
            return "No media";
        }

        // Labels are appended in bit order, each preceded by a comma separator once text exists.
        // For example, 0x05 gives "Photo, Video". A nonzero mask with only unknown bits, such as
        // 0x40, gives an empty string.
        StringBuilder builder = new StringBuilder();

        if (Media.hasPhoto(mediaTypes)) {
            if (builder.length() != 0) {
                builder.append(", ");
            }
            builder.append("Photo");
        }

        if (Media.hasVoice(mediaTypes)) {
            if (builder.length() != 0) {
                builder.append(", ");
            }
            builder.append("Voice message");
        }

        if (Media.hasVideo(mediaTypes)) {
            if (builder.length() != 0) {
                builder.append(", ");
            }
            builder.append("Video");
        }

        if (Media.hasFile(mediaTypes)) {
            if (builder.length() != 0) {
                builder.append(", ");
            }
            builder.append("File");
        }

        if (Media.hasMusic(mediaTypes)) {
            if (builder.length() != 0) {
                builder.append(", ");
            }
            builder.append("Music");
        }

        if (Media.hasGif(mediaTypes)) {
            if (builder.length() != 0) {
                builder.append(", ");
            }
            builder.append("GIF");
        }

        return builder.toString();
    }

    public boolean setMessagesFontSize(int sizeSp) {
        return preferences.edit().putInt("key_appearance_messages_font", sizeSp).commit();
    }

    public int getMessagesFontSize() {
        return preferences.getInt("key_appearance_messages_font", 16);
    }

    public boolean isDefaultMessagesFontSize() {
        // An unset size also counts as the default, since the getter falls back to 16.
        return getMessagesFontSize() == 16;
    }

    public void resetDefaults() {
        // Only the default preference file is cleared; the private settings file keeps its values.
        // readAgain true then rewrites defaults from both resource ids even though they were
        // applied before.
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .clear()
                .apply();

        PreferenceManager.setDefaultValues(context, 2131230725, true);
        PreferenceManager.setDefaultValues(context, 2131230722, true);
    }
}
