/*
 * Resets account-level notification settings by clearing them through the notification settings
 * DAO and then posting a NotifySettingsClearedEvent.
 */
package com.cyroro.im.sdk.session.accountupdates;

import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateResetNotifySettings;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.event.NotifySettingsClearedEvent;
import com.cyroro.im.sdk.session.updates.UpdateHandler;
import com.cyroro.im.sdk.util.RxBus;

import dagger.Lazy;

public class TLAccountUpdateResetNotifySettingsHandler implements UpdateHandler<TLAccountUpdateResetNotifySettings> {

    private final Lazy<DaoManager> daoManager;

    public TLAccountUpdateResetNotifySettingsHandler(Lazy<DaoManager> daoManager) {
        this.daoManager = daoManager;
    }

    @Override
    public void handle(TLAccountUpdateResetNotifySettings update) {
        TPLog.verbose("TLAccUpdResNotSetsHdlr", "[handle] update: %s", update);

        // The settings are cleared first, so a subscriber that reloads settings when the event
        // arrives finds none stored.
        daoManager.get().getNotifySettingsDao().clearAccountSettings();
        RxBus.getInstance().post(new NotifySettingsClearedEvent(0));
    }
}
