/*
 * Applies updated account notification settings. The DAO converts the received settings into a
 * NotifySettings model, and an alarm is scheduled when the result is a PeerNotifySettings. A
 * NotifySettingsUpdatedEvent carrying the converted settings is posted in every case.
 */
package com.cyroro.im.sdk.session.accountupdates;

import android.content.Context;

import com.cyroro.im.java.tl.api.models.TLAccountNotifySettings;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateNotifySettings;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.settings.NotifySettings;
import com.cyroro.im.model.settings.PeerNotifySettings;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.event.NotifySettingsUpdatedEvent;
import com.cyroro.im.sdk.service.NotificationsAlarmService;
import com.cyroro.im.sdk.session.updates.UpdateHandler;
import com.cyroro.im.sdk.util.RxBus;

import dagger.Lazy;

public class TLAccountUpdateNotifySettingsHandler implements UpdateHandler<TLAccountUpdateNotifySettings> {

    private final Context appContext;
    private final Lazy<DaoManager> daoManager;

    public TLAccountUpdateNotifySettingsHandler(Context context, Lazy<DaoManager> daoManager) {
        // Keeps the application context instead of the one passed in, so the handler does not hold
        // a shorter-lived context such as an Activity.
        this.appContext = context.getApplicationContext();
        this.daoManager = daoManager;
    }

    @Override
    public void handle(TLAccountUpdateNotifySettings update) {
        TPLog.verbose("TLAccUpdNotSetsHdlr", "[handle] update: %s", update);

        final TLAccountNotifySettings notifySettings = update.getNotifySettings();
        final NotifySettings newUpdate = daoManager.get().getNotifySettingsDao().convertAccountSettings(notifySettings);

        // instanceof is false for null, so a null conversion result skips the alarm but is still
        // posted in the event.
        if (newUpdate instanceof PeerNotifySettings) {
            NotificationsAlarmService.scheduleAlarm(appContext, (PeerNotifySettings) newUpdate);
        }

        RxBus.getInstance().post(new NotifySettingsUpdatedEvent(newUpdate));
    }
}
