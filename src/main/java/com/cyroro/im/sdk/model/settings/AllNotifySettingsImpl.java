package com.cyroro.im.sdk.model.settings;

import com.cyroro.im.model.settings.AllNotifySettings;
import com.cyroro.im.model.settings.NotifyMode;

public class AllNotifySettingsImpl extends AbstractCommonNotifySettings implements AllNotifySettings {

    public AllNotifySettingsImpl(Boolean showPreviews, NotifyMode mode) {
        super(showPreviews, mode);
    }
}
