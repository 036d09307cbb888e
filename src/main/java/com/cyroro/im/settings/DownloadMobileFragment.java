/*
 * Ties the auto-download dialog to the mobile-data setting. The mask starts from SettingsManager's
 * mobile media-download value, OK writes it back there, and the listener hears
 * key_media_download_mobile.
 */
package com.cyroro.im.settings;

import com.cyroro.im.R;
import com.cyroro.im.app.SettingsManager;

/**
 * Диалог выбора чекбокса для автоматической загрузки медиафайлов при помощи мобильных данных
 */

public class DownloadMobileFragment extends AutoDownloadFragment {
    @Override
    public String getPreferenceKey() {
        return "key_media_download_mobile";
    }

    @Override
    public int getTitle() {
        return R.string.text_pref_media_download_mobile_title;
    }

    @Override
    public int getDefaultFlags() {
        // Read each time the dialog is built without saved state.
        return SettingsManager.getInstance(getContext()).getMediaDownloadMobile();
    }

    @Override
    public void setFlags(int flags) {
        SettingsManager.getInstance(getContext())
                .setMediaDownloadMobile(flags);
    }
}
