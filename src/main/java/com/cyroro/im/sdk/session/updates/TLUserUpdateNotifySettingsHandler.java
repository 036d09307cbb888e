/*
 * Converts a server notification-settings update into the local settings model. When the result is
 * a PeerNotifySettings it schedules a notification alarm. In every case it posts a
 * NotifySettingsUpdatedEvent with the converted settings.
 */
package com.cyroro.im.sdk.session.updates;

import android.content.Context;

import com.cyroro.im.java.tl.api.models.TLUserNotifySettings;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateNotifySettings;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.settings.NotifySettings;
import com.cyroro.im.model.settings.PeerNotifySettings;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.event.NotifySettingsUpdatedEvent;
import com.cyroro.im.sdk.service.NotificationsAlarmService;
import com.cyroro.im.sdk.util.RxBus;

import dagger.Lazy;

public class TLUserUpdateNotifySettingsHandler implements UpdateHandler<TLUserUpdateNotifySettings> {
	
	private final Context context;
	private final Lazy<DaoManager> daoManager;
	
	public TLUserUpdateNotifySettingsHandler(Context context, Lazy<DaoManager> daoManager) {
		// Keeps the application context, which lives as long as the process, rather than the
		// caller's context.
		this.context = context.getApplicationContext();
		this.daoManager = daoManager;
	}
	
	@Override
	public void handle(TLUserUpdateNotifySettings updateNotifySettings) {
		TPLog.verbose("TLUserUpdNotSetsHdlr", "[handle] update: %s", updateNotifySettings);
		
		TLUserNotifySettings tlNotifySettings = updateNotifySettings.getNotifySettings();
		// The conversion decides the settings kind; only the runtime type of its result chooses
		// whether the alarm path runs.
		NotifySettings settings = daoManager.get()
		                                    .getNotifySettingsDao()
		                                    .convertUserSettings(tlNotifySettings);
		// Other settings kinds are posted without scheduling anything.
		if (settings instanceof PeerNotifySettings) {
			NotificationsAlarmService.scheduleAlarm(
				context,
				((PeerNotifySettings)settings)
			);
		}
		
		RxBus
			.getInstance()
			.post(new NotifySettingsUpdatedEvent(settings));
	}
}
