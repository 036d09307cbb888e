package com.cyroro.im.sdk.model.settings;

import com.cyroro.im.model.settings.UsersNotifySettings;
import com.cyroro.im.model.settings.NotifyMode;

public class UsersNotifySettingsImpl extends AbstractCommonNotifySettings implements UsersNotifySettings {

    public UsersNotifySettingsImpl(Boolean showPreviews, NotifyMode mode) {
        super(showPreviews, mode);
    }
}
