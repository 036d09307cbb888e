package com.cyroro.im.sdk.service;

import com.cyroro.im.db.peer.TPPeerRid;
import com.cyroro.im.java.tl.api.models.TLNotifyPeer;
import com.cyroro.im.java.tl.api.models.TLNotifyPeerChannels;
import com.cyroro.im.java.tl.api.models.TLNotifyPeerChats;
import com.cyroro.im.java.tl.api.models.TLNotifyPeerEmails;
import com.cyroro.im.java.tl.api.models.TLNotifyPeerImpl;
import com.cyroro.im.java.tl.api.models.TLNotifyPeerUsers;
import com.cyroro.im.java.tl.api.models.TLNotifySettingState;
import com.cyroro.im.java.tl.api.models.TLNotifySettingStateDisabled;
import com.cyroro.im.java.tl.api.models.TLNotifySettingStateEnabled;
import com.cyroro.im.java.tl.api.models.TLNotifySettingStateMuted;
import com.cyroro.im.java.tl.api.models.TLPeer;
import com.cyroro.im.java.tl.api.requests.users.TLResetUserNotifySettings;
import com.cyroro.im.java.tl.api.requests.users.TLUpdateUserNotifySettings;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.None;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.settings.CollectedNotifySettings;
import com.cyroro.im.model.settings.CommonNotifySettings;
import com.cyroro.im.model.settings.NotifyModeEnabled;
import com.cyroro.im.model.settings.PeerNotifySettings;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.dao.util.PeerUtil;
import com.cyroro.im.sdk.model.converter.PeerConverter;
import com.cyroro.im.sdk.model.proxy.PeerNotifySettingsProxy;
import com.cyroro.im.sdk.session.OrganizationSession;
import com.cyroro.im.sdk.session.SessionCall;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;

/**
 * Implementation of access to user chat status and notifications
 */
public class UserNotificationsServiceImpl implements UserNotificationsService {

    private final OrganizationSession session;
    private final Lazy<DaoManager> daoManager;
    private final Scheduler scheduler;

    /**
     * DaoManager is wrapped in Lazy, so it is resolved only on the first load, which runs inside
     * defer.
     */
    public UserNotificationsServiceImpl(OrganizationSession session,
                                        Lazy<DaoManager> daoManager,
                                        Scheduler scheduler) {

        this.session = session;
        this.daoManager = daoManager;
        this.scheduler = scheduler;
    }

    /**
     * Returns user's chat notifications status
     *
     * @param peer dialog
     * @return status object
     */
    @Override
    public Observable<PeerNotifySettings> getPeerNotifySettings(final Peer peer) {
        // defer runs the DAO lookup on each subscription rather than at call time, so every
        // subscriber reads the settings as stored at that moment.
        return Observable.defer(() -> loadPeerNotifySettings(peer)).subscribeOn(scheduler);
    }

    private Observable loadPeerNotifySettings(Peer peer) {
        Observable<PeerNotifySettings> observable;
        // A null peer skips the DAO lookup entirely.
        if (peer != null) {
            TPPeerRid peerRid = PeerUtil.toPeerRid(peer);
            PeerNotifySettings peerNotifySettings = daoManager.get().getNotifySettingsDao()
                    .getPeerSettings(peer.getOrganizationId(), peerRid);
            // A peer with no stored row is reported as NotifyModeEnabled.ENABLED rather than as
            // missing, so callers never see a null settings object.
            if (peerNotifySettings == null) {
                peerNotifySettings = new PeerNotifySettingsProxy(peerRid, NotifyModeEnabled.ENABLED, true);
            }
            observable = Observable.just(peerNotifySettings);
        } else {
            observable = Observable.empty();
        }

        return observable;
    }

    /**
     * Returns organization user's chat notifications statuses
     *
     * @param organizationId organization id
     * @return organization user's chat notifications statuses list
     */
    @Override
    public Observable<List<CommonNotifySettings>> getCommonNotifySettings(int organizationId) {
        return Observable.defer(() -> loadCommonNotifySettings(organizationId))
                .subscribeOn(scheduler);
    }

    private Observable loadCommonNotifySettings(int organizationId) {
        // getCollectedNotifySettings is expected to return non-null; its getters are called
        // without a check.
        CollectedNotifySettings collectedNotifySettings = daoManager.get().getNotifySettingsDao()
                .getCollectedSettingsFor(organizationId);
        // Categories are added in a fixed order (users, chats, channels, emails) and null ones are
        // skipped. The list holds zero to four items, so a position does not identify a category;
        // read each item's own type instead.
        List<CommonNotifySettings> commonNotifySettingsList = new ArrayList<>();
        if (collectedNotifySettings.getUsersSettings() != null) {
            commonNotifySettingsList.add(collectedNotifySettings.getUsersSettings());
        }
        if (collectedNotifySettings.getChatsSettings() != null) {
            commonNotifySettingsList.add(collectedNotifySettings.getChatsSettings());
        }
        if (collectedNotifySettings.getChannelsSettings() != null) {
            commonNotifySettingsList.add(collectedNotifySettings.getChannelsSettings());
        }
        if (collectedNotifySettings.getEmailsSettings() != null) {
            commonNotifySettingsList.add(collectedNotifySettings.getEmailsSettings());
        }
        // The empty result is Collections.emptyList(), which is immutable, while a non-empty
        // result is a mutable ArrayList. Callers must not modify either.
        return Observable.just(commonNotifySettingsList.isEmpty() ?
                Collections.emptyList() : commonNotifySettingsList);
    }

    /**
     * Resets common (global) notifications settings for organization
     *
     * @param organizationId organization id
     * @return None on success, nothing on failure
     */
    @Override
    public Observable<None> resetCommonNotifySettings(int organizationId) {
        TLResetUserNotifySettings request = new TLResetUserNotifySettings();
        return session.send(SessionCall.ofOrganization(request, organizationId))
                .map(UserNotificationsServiceImpl::mapResetResultToNone)
                .onErrorResumeNext(UserNotificationsServiceImpl::emptyObservableOnError);
    }

    private static None mapResetResultToNone(TPLVoidz voidz) {
        return None.EMPTY;
    }

    /**
     * The throwable is dropped without being logged, so the caller of resetCommonNotifySettings
     * cannot tell why the reset failed.
     */
    private static Observable emptyObservableOnError(Throwable throwable) {
        return Observable.empty();
    }

    /**
     * Turns on / off and chooses notifications settings for chats with users
     *
     * @param organizationId organization id
     * @param enabled        enabled
     * @param showPreview    show preview property
     */
    @Override
    public void setCommonNotifications(int organizationId, boolean enabled, boolean showPreview) {
        sendNotifySettings(organizationId, new TLNotifyPeerUsers(), buildNotifySettingState(enabled, showPreview));
    }

    /**
     * Turns on / off and chooses notifications settings for group-chats
     *
     * @param organizationId organization id
     * @param enabled        enabled
     * @param showPreview    show preview property
     */
    @Override
    public void setGroupNotifications(int organizationId, boolean enabled, boolean showPreview) {
        sendNotifySettings(organizationId, new TLNotifyPeerChats(), buildNotifySettingState(enabled, showPreview));
    }

    /**
     * Turns on / off and chooses notifications settings for channels
     *
     * @param organizationId organization id
     * @param enabled        enabled
     * @param showPreview    show preview property
     */
    @Override
    public void setPrivateNotifications(int organizationId, boolean enabled, boolean showPreview) {
        sendNotifySettings(organizationId, new TLNotifyPeerChannels(), buildNotifySettingState(enabled, showPreview));
    }

    /**
     * Turns on / off and chooses notifications settings for emails
     *
     * @param organizationId organization id
     * @param enabled        enabled
     * @param showPreview    show preview property
     */
    @Override
    public void setChannelNotifications(int organizationId, boolean enabled, boolean showPreview) {
        sendNotifySettings(organizationId, new TLNotifyPeerEmails(), buildNotifySettingState(enabled, showPreview));
    }

    /**
     * Turns on / off and chooses notifications settings for chat peer
     *
     * @param peer        dialog
     * @param enabled     enabled
     * @param showPreview show preview property
     */
    @Override
    public void setPeerNotifications(Peer peer, boolean enabled, boolean showPreview) {
        // peer must be non-null, since getOrganizationId is called on it just below.
        TLPeer tlPeer = PeerConverter.toPeer(peer);
        sendNotifySettings(peer.getOrganizationId(), new TLNotifyPeerImpl(tlPeer),
                buildNotifySettingState(enabled, showPreview));
    }

    /**
     * Mutes notifications for chat peer until the given date (different type then setPeerNotifications method)
     *
     * @param peer     dialog
     * @param until    muteUntil property
     * @param popup    value for popup
     */
    @Override
    public void setPeerMuteUntil(Peer peer, Date until, boolean popup) {
        TLPeer tlPeer = PeerConverter.toPeer(peer);
        // The epoch milliseconds are cut down to whole seconds. For example, 1_700_000_000_999 ms
        // becomes 1_700_000_000 s. Both peer and until must be non-null.
        int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(until.getTime());
        // A muted state carries no enabled or showPreview flag, unlike the states built by
        // buildNotifySettingState.
        TLNotifySettingStateMuted settingState = new TLNotifySettingStateMuted(seconds, popup);

        sendNotifySettings(peer.getOrganizationId(), new TLNotifyPeerImpl(tlPeer), settingState);
    }

    /**
     * showPreview is sent in both the enabled and the disabled state, so it is kept even while
     * notifications are off.
     */
    private TLNotifySettingState buildNotifySettingState(boolean enabled, boolean showPreview) {
        return enabled ?
                new TLNotifySettingStateEnabled(showPreview) :
                new TLNotifySettingStateDisabled(showPreview);
    }

    /**
     * This is fire-and-forget. The subscription is not kept, so the request cannot be cancelled,
     * and the public setters return before the server answers. Callers learn nothing of success or
     * failure beyond the log.
     */
    private void sendNotifySettings(int organizationId, TLNotifyPeer notifyPeer, TLNotifySettingState settingState) {
        TLUpdateUserNotifySettings request = new TLUpdateUserNotifySettings(notifyPeer, settingState);
        session.send(SessionCall.ofOrganizationWithAck(request, organizationId))
                .map(UserNotificationsServiceImpl::mapUpdateResultToNone)
                // the result is not passed to any consumer, only logged on success or failure
                .subscribe(UserNotificationsServiceImpl::logSettingsUpdated,
                        UserNotificationsServiceImpl::logSettingsUpdateFailure);
    }

    private static None mapUpdateResultToNone(TPLVoidz voidz) {
        return None.EMPTY;
    }

    private static void logSettingsUpdated(None none) {
        TPLog.warn("UserNotifyService", "Notify settings updated");
    }

    private static void logSettingsUpdateFailure(Throwable throwable) {
        TPLog.error("UserNotifyService", throwable, "Notify settings update failed");
    }
}
