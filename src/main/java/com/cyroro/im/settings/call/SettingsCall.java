/*
 * Static helpers that read the call settings kept in the default shared preferences, and turn a
 * stored codec name into a CallPrefs.VideoCodec.
 */
package com.cyroro.im.settings.call;

import android.content.Context;
import android.support.v7.preference.PreferenceManager;

import com.cyroro.im.R;
import com.cyroro.im.sdk.call.CallPrefs;

public class SettingsCall {
    /**
     * Matching is exact and case-sensitive, so null or any other name, for example "vp9", falls
     * back to VP8.
     */
    public static CallPrefs.VideoCodec parseVideoCodec(String name) {
        return "VP8".equals(name) ? CallPrefs.VideoCodec.VP8 : "VP9".equals(name) ? CallPrefs.VideoCodec.VP9 : "H264".equals(name) ?
            CallPrefs.VideoCodec.H264 :
            CallPrefs.VideoCodec.VP8;
    }

    public static String getVideoCodecName(Context context) {
        // With readAgain false, the XML defaults are written only if they have never been applied,
        // so values the user already chose are not overwritten.
        PreferenceManager.setDefaultValues(context, R.xml.settings_preference, false);
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(R.string.settings_call_video_codec_key), context.getString(R.string.settings_call_video_codec_default));
    }

    public static boolean isCallSettingEnabled(Context context) {
        PreferenceManager.setDefaultValues(context, R.xml.settings_preference, false);
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean(context.getString(R.string.settings_call_setsettings_key),
                Boolean.valueOf(context.getString(R.string.settings_key_call_setsettings_default))
            );
    }

    public static boolean isVideoEnabled(Context context) {
        PreferenceManager.setDefaultValues(context, R.xml.settings_preference, false);
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean(context.getString(R.string.settings_call_video_enabled_key),
                Boolean.valueOf(context.getString(R.string.settings_key_call_video_enabled_default))
            );
    }
}
