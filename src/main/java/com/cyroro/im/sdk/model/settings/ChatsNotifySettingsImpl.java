package com.cyroro.im.sdk.model.settings;

import com.cyroro.im.model.settings.ChatsNotifySettings;
import com.cyroro.im.model.settings.NotifyMode;

public class ChatsNotifySettingsImpl extends AbstractCommonNotifySettings implements ChatsNotifySettings {

    public ChatsNotifySettingsImpl(Boolean showPreviews, NotifyMode mode) {
        super(showPreviews, mode);
    }
}
