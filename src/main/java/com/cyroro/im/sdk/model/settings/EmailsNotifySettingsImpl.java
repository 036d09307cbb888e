package com.cyroro.im.sdk.model.settings;

import com.cyroro.im.model.settings.EmailsNotifySettings;
import com.cyroro.im.model.settings.NotifyMode;

public class EmailsNotifySettingsImpl extends AbstractCommonNotifySettings implements EmailsNotifySettings {

    public EmailsNotifySettingsImpl(Boolean showPreviews, NotifyMode mode) {
        super(showPreviews, mode);
    }
}
