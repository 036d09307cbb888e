package com.cyroro.im.sdk.model.settings;

import com.cyroro.im.model.settings.ChannelsNotifySettings;
import com.cyroro.im.model.settings.NotifyMode;

public class ChannelsNotifySettingsImpl extends AbstractCommonNotifySettings implements ChannelsNotifySettings {

    public ChannelsNotifySettingsImpl(Boolean showPreviews, NotifyMode mode) {
        super(showPreviews, mode);
    }
}
