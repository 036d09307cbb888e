/*
 * Ties the auto-download dialog to the Wi-Fi setting. The mask starts from SettingsManager's Wi-Fi
 * media-download value, OK writes it back there, and the listener hears key_media_download_wifi.
 */
package com.cyroro.im.settings;

import com.cyroro.im.R;
import com.cyroro.im.app.SettingsManager;

/**
 * Диалог выбора чекбокса для автоматической загрузки медиафайлов при помощи Wi-Fi канала
 */
public class DownloadWifiFragment extends AutoDownloadFragment {
    @Override
    public String getPreferenceKey() {
        return "key_media_download_wifi";
    }

    @Override
    public int getTitle() {
        return R.string.text_pref_media_download_wifi_title;
    }

    @Override
    public int getDefaultFlags() {
        // Read each time the dialog is built without saved state.
        return SettingsManager.getInstance(getContext()).getMediaDownloadWifi();
    }

    @Override
    public void setFlags(int flags) {
        SettingsManager.getInstance(getContext())
                .setMediaDownloadWifi(flags);
    }
}
