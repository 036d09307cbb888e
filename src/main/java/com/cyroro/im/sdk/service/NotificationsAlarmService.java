/*
 * Ends per-peer notification mutes when they expire. scheduleAlarm sets a wall-clock alarm for the
 * peer's mute end. When the alarm fires, it starts this IntentService, which deletes the peer's
 * stored notify settings and posts an enabled PeerNotifySettingsProxy on the RxBus.
 * createAlarmIntent builds the intent used both for scheduling and for handling, with a request
 * code taken from the peer rid, and cancels any earlier alarm set with that intent.
 */
package com.cyroro.im.sdk.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.ChannelRid;
import com.cyroro.im.model.peer.ChatRid;
import com.cyroro.im.model.peer.EmailUserRid;
import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.model.peer.UserRid;
import com.cyroro.im.model.settings.NotifyMode;
import com.cyroro.im.model.settings.NotifyModeEnabled;
import com.cyroro.im.model.settings.NotifyModeMuted;
import com.cyroro.im.model.settings.PeerNotifySettings;
import com.cyroro.im.sdk.SdkManager;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.model.proxy.PeerNotifySettingsProxy;
import com.cyroro.im.sdk.util.RxBus;

import dagger.Lazy;

import java.util.List;

public class NotificationsAlarmService extends IntentService {
    /**
     * Set by the members injector from the constructor; DaoManager itself is created only on the
     * first get.
     */
    Lazy<DaoManager> daoManager;

    public NotificationsAlarmService() {
        super("NotificationsAlarms service");
        // Injection happens in the constructor, so daoManager is set before onHandleIntent runs.
        SdkManager.getInstance().getInjector().injectNotificationsAlarmService(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            PeerRid peerRid = (PeerRid) intent.getParcelableExtra("com.cyroro.im.extra.PEER_RID");
            // Falls back to organization 0 when the intent has no organization extra.
            int organizationId = intent.getIntExtra("com.cyroro.im.extra.ORGANIZATION_ID", 0);
            // Only the unmute action does anything. The peer's stored settings are deleted, the
            // result is logged, and an enabled proxy for the peer is posted on the RxBus.
            if (action.equals("com.cyroro.im.REMOVE_PEER_MUTE_NOTIFICATION")) {
                TPLog.warn("NotificationsAlarmService", "Remove notify settings: %s", this.daoManager.get().getNotifySettingsDao().removePeerSettings(organizationId, peerRid));
                RxBus.getInstance().post(new PeerNotifySettingsProxy(peerRid, NotifyModeEnabled.ENABLED, Boolean.valueOf(true)));
            }
        }
    }

    /**
     * Each call only builds the intent for each listed peer under the given organization. That
     * cancels any alarm already set for the peer and sets no new one.
     */
    public static void scheduleAll(Context context, List<PeerNotifySettings> notifySettingsList, int organizationId) {
        for (PeerNotifySettings notifySettings : notifySettingsList) {
            createAlarmIntent(context, notifySettings.getPeerRid(), organizationId);
        }
    }

    public static void scheduleAlarm(Context context, PeerNotifySettings peerNotifySettings) {
        PendingIntent alarmIntent = createAlarmIntent(context, peerNotifySettings.getPeerRid(), peerNotifySettings.getOrganizationId());
        long mutedUntil = muteEndMillis(peerNotifySettings.getMode());
        // Zero means the mode is not an active mute, so no alarm is set; createAlarmIntent has
        // already cancelled any earlier one. Type 0 is AlarmManager.RTC: the time is in wall-clock
        // milliseconds, and the alarm does not wake the device.
        if (mutedUntil != 0) {
            ((AlarmManager) context.getSystemService("alarm")).set(0, mutedUntil, alarmIntent);
        }
    }

    // Builds the unmute intent for the peer and cancels any alarm already set with it.
    private static PendingIntent createAlarmIntent(Context context, PeerRid peerRid, int organizationId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        Intent intent = new Intent(context, NotificationsAlarmService.class);
        intent.setAction("com.cyroro.im.REMOVE_PEER_MUTE_NOTIFICATION");
        intent.putExtra("com.cyroro.im.extra.PEER_RID", peerRid);
        intent.putExtra("com.cyroro.im.extra.ORGANIZATION_ID", organizationId);
        // FLAG_CANCEL_CURRENT drops any existing PendingIntent that matches this one, so the new
        // one carries the current extras.
        PendingIntent pendingIntent = PendingIntent.getService(context, requestCodeFor(peerRid), intent, PendingIntent.FLAG_CANCEL_CURRENT);
        alarmManager.cancel(pendingIntent);
        return pendingIntent;
    }

    /**
     * Returns the mute end as epoch milliseconds only for a NotifyModeMuted whose isMuted is true;
     * an enabled mode or an inactive mute gives 0.
     */
    static long muteEndMillis(NotifyMode mode) {
        if ((mode instanceof NotifyModeMuted) && ((NotifyModeMuted) mode).isMuted()) {
            return ((NotifyModeMuted) mode).getMuteUntil().getTime();
        }
        return 0;
    }

    /**
     * Uses the numeric rid for user, chat and channel rids (UserRid 42 gives 42) and the email's
     * String.hashCode for email users; any other PeerRid kind gets 0.
     */
    private static int requestCodeFor(PeerRid peerRid) {
        if (peerRid instanceof UserRid) {
            return ((UserRid) peerRid).getUserRid().intValue();
        }
        if (peerRid instanceof ChatRid) {
            return ((ChatRid) peerRid).getChatRid().intValue();
        }
        if (peerRid instanceof ChannelRid) {
            return ((ChannelRid) peerRid).getChannelRid().intValue();
        }
        if (peerRid instanceof EmailUserRid) {
            return ((EmailUserRid) peerRid).getEmail().hashCode();
        }
        return 0;
    }
}
