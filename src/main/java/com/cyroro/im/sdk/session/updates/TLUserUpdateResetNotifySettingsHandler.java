/*
 * Handles a server reset of notification settings for one organization. It reads every stored
 * per-peer setting, passes that list to NotificationsAlarmService.scheduleAll, then resets the
 * stored settings and posts NotifySettingsClearedEvent. The settings are read before resetSettings
 * runs, so the alarm service gets the per-peer entries as they were before the reset.
 */
package com.cyroro.im.sdk.session.updates;

import android.content.Context;

import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateResetNotifySettings;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.settings.PeerNotifySettings;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.event.NotifySettingsClearedEvent;
import com.cyroro.im.sdk.service.NotificationsAlarmService;
import com.cyroro.im.sdk.util.RxBus;

import dagger.Lazy;

import java.util.List;

public class TLUserUpdateResetNotifySettingsHandler implements UpdateHandler<TLUserUpdateResetNotifySettings> {

  public TLUserUpdateResetNotifySettingsHandler(Context context, Lazy<DaoManager> daoManager) {
    this.context = context;
    this.daoManager = daoManager;
  }

  private final Context context;
  private final Lazy<DaoManager> daoManager;

  @Override
  public void handle(TLUserUpdateResetNotifySettings updResNotSets) {
    TPLog.verbose("TLUserUpdResNotSetsHdlr", "[handle] update: %s", updResNotSets);
    // The id is unboxed with intValue() for three of the calls below, so it must not be null.
    Integer organizationId = updResNotSets.getOrganizationId();
    List<PeerNotifySettings> peerNotifySettingsList =
        daoManager.get().getNotifySettingsDao().getAllPeerSettings(organizationId.intValue());
    NotificationsAlarmService.scheduleAll(context, peerNotifySettingsList, organizationId.intValue());
    daoManager.get().getNotifySettingsDao().resetSettings(organizationId);
    RxBus.getInstance().post(new NotifySettingsClearedEvent(organizationId.intValue()));
  }
}
