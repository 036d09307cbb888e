/*
 * Drives a channel profile screen. Once a view is attached, it injects its services, records a
 * shown event and subscribes to RxBus events, then hands each event to the view on the given
 * scheduler. Channel, participant-count and staff events are first filtered to this channel, and
 * each one leads to clearSubscriptions, which asks ProfileService for channel info and shows
 * either the result or the error. Upload progress, profile changes, notification settings and
 * conversation deletion go straight to view calls. The package-private methods are called from
 * outside to load settings and to start, cancel or delete photo work, and uploadingPhotoId is the
 * only mutable state they share.
 */
package com.cyroro.im.profile;

import android.net.Uri;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.app.DIContext;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.settings.NotifySettings;
import com.cyroro.im.model.settings.PeerNotifySettings;
import com.cyroro.im.presenter.BaseMvpPresenter;
import com.cyroro.im.sdk.dao.util.PeerUtil;
import com.cyroro.im.sdk.event.ChannelChangedEvent;
import com.cyroro.im.sdk.event.ChannelParticipantsCountChangedEvent;
import com.cyroro.im.sdk.event.ConversationDeletedEvent;
import com.cyroro.im.sdk.event.ConversationStaffChangedEvent;
import com.cyroro.im.sdk.event.NotifySettingsClearedEvent;
import com.cyroro.im.sdk.event.NotifySettingsUpdatedEvent;
import com.cyroro.im.sdk.event.ProfileChangedEvent;
import com.cyroro.im.sdk.event.ProfilePhotoUploadingEvent;
import com.cyroro.im.sdk.service.ProfileService;
import com.cyroro.im.sdk.service.UserNotificationsService;
import com.cyroro.im.sdk.util.RxBus;

import rx.Scheduler;

public class ChannelProfilePresenter extends BaseMvpPresenter<ChannelProfileView> {

    private static final String TAG = "ChannelProfilePresenter";

    /**
     * Keys under which putSubscription stores the two one-off requests, separate from the
     * long-lived event subscriptions registered through addSubscription.
     */
    private static final int CHANNEL_INFO_REQUEST = 1;
    private static final int PEER_NOTIFY_SETTINGS_REQUEST = 2;

    /**
     * These three are filled by the inject call in attachView, not by the constructor, so they
     * stay null until a view has been attached; clearSubscriptions, loadNotifySettings and the
     * photo methods rely on that order.
     */
    ProfileService profileService;
    UserNotificationsService userNotificationsService;
    AnalyticsHelper analytics;
    private final Channel channel;
    /**
     * Every stream calls observeOn with this scheduler, so all view calls run wherever the creator
     * chooses.
     */
    private final Scheduler scheduler;
    /**
     * -1 means no upload id is known. It is set from ProfilePhotoUploadingEvent.randomId and reset
     * by cancelPhotoUpload.
     */
    private long uploadingPhotoId = -1;

    ChannelProfilePresenter(Channel channel, Scheduler scheduler) {
        this.channel = channel;
        this.scheduler = scheduler;
    }

    @Override
    public void attachView(ChannelProfileView mvpView) {
        super.attachView(mvpView);

        // Injection has to come before trackEvent, because analytics is assigned only by this
        // call.
        DIContext.getInstance().getPresenterComponent().inject(this);
        analytics.trackEvent("ChannelDetails_Shown");

        // Each observe method pairs a handler with a static logger. An error ends only that one
        // subscription, so the screen then stops reacting to that event type while the other
        // streams keep running.
        observeProfilePhotoUploading();
        observeProfileChanged();
        observeChannelChanged();
        observeConversationDeleted();
        observeChannelParticipantsCountChanged();
        observeConversationStaffChanged();
        observeNotifySettingsUpdated();
        observeNotifySettingsCleared();
    }

    private void observeProfilePhotoUploading() {
        addSubscription(RxBus.getInstance().observe(ProfilePhotoUploadingEvent.class)
                .observeOn(scheduler)
                .subscribe(
                        this::onProfilePhotoUploading,
                        ChannelProfilePresenter::logProfilePhotoUploadingError)
        );
    }

    private void onProfilePhotoUploading(ProfilePhotoUploadingEvent event) {
        int pencentsLoaded = event.percentsLoaded;

        // An event whose randomId is -1 keeps the id that was remembered before, so events
        // carrying 42 and then -1 leave uploadingPhotoId at 42.
        if (event.randomId != -1) {
            uploadingPhotoId = event.randomId;
        }

        // Cap the shown progress at 99 percent
        if (pencentsLoaded >= 100) {
            pencentsLoaded = 99;
        }

        // For example, 100 or 150 reaches the view as 99, while 37 passes through unchanged.
        getView().showMessage(pencentsLoaded);
    }

    private static void logProfilePhotoUploadingError(Throwable throwable) {
        TPLog.error(TAG, "[observeProfilePhotoUploading] failed: %s", throwable);
    }

    private void observeProfileChanged() {
        // Unlike the channel streams below, this stream has no filter, so a profile change for any
        // peer reaches this screen.
        addSubscription(RxBus.getInstance().observe(ProfileChangedEvent.class)
                .observeOn(scheduler)
                .subscribe(
                        this::onProfileChanged,
                        ChannelProfilePresenter::logProfileChangedError)
        );
    }

    /**
     * A failure hides progress whatever the action is. On success, only PHOTO_DELETED also shows
     * the placeholder, and any other successful action leaves the view untouched.
     */
    private void onProfileChanged(ProfileChangedEvent event) {
        if (!event.isSuccess()) {
            getView().hideUploadProgress();
        } else if (event.action == ProfileChangedEvent.Action.PHOTO_DELETED) {
            getView().showPlaceholderAvatar();
            getView().hideUploadProgress();
        } else if (event.action == ProfileChangedEvent.Action.PHOTO_CHANGED) {
            getView().hideUploadProgress();
        }
    }

    private static void logProfileChangedError(Throwable throwable) {
        TPLog.error(TAG, "[observeProfileChanged] failed: %s", throwable);
    }

    private void observeChannelChanged() {
        addSubscription(RxBus.getInstance().observe(ChannelChangedEvent.class)
                .observeOn(scheduler)
                .filter(this::matchesChannel)
                .subscribe(
                        this::onChannelChanged,
                        ChannelProfilePresenter::logChannelChangedError
                )
        );
    }

    /**
     * Returns a boxed Boolean so it fits RxJava's filter predicate, whose Func1 yields Boolean.
     */
    private Boolean matchesChannel(ChannelChangedEvent channelChangedEvent) {
        return channel.equals(channelChangedEvent.getChannel());
    }

    private void onChannelChanged(ChannelChangedEvent event) {
        // Ignores the event payload and just reloads channel info from the service. The
        // participant-count and staff handlers do the same.
        clearSubscriptions();
    }

    private static void logChannelChangedError(Throwable throwable) {
        TPLog.error(TAG, "[observeChannelChanged] failed: %s", throwable);
    }

    private void observeConversationDeleted() {
        addSubscription(RxBus.getInstance().observe(ConversationDeletedEvent.class)
                .observeOn(scheduler)
                .filter(this::matchesDeletedConversation)
                .subscribe(
                        this::onConversationDeleted,
                        ChannelProfilePresenter::logConversationDeletedError
                )
        );
    }

    private Boolean matchesDeletedConversation(ConversationDeletedEvent conversationDeletedEvent) {
        // Deletion events carry only organization and peer ids, so the match goes through PeerUtil
        // rather than Channel.equals.
        return PeerUtil.isSamePeer(conversationDeletedEvent.getOrgRid(),
                conversationDeletedEvent.getPeerRid(), channel);
    }

    private void onConversationDeleted(ConversationDeletedEvent event) {
        getView().closeScreen();
    }

    private static void logConversationDeletedError(Throwable throwable) {
        TPLog.error(TAG, "[observeConversationDeleted] failed: %s", throwable);
    }

    private void observeChannelParticipantsCountChanged() {
        addSubscription(RxBus.getInstance().observe(ChannelParticipantsCountChangedEvent.class)
                .observeOn(scheduler)
                .filter(this::matchesParticipantsCountChange)
                .subscribe(
                        this::onChannelParticipantsCountChanged,
                        ChannelProfilePresenter::logChannelParticipantsCountError
                )
        );
    }

    private Boolean matchesParticipantsCountChange(ChannelParticipantsCountChangedEvent event) {
        return channel.equals(event.getChannel());
    }

    /**
     * A matching count change triggers a full channel reload rather than reading the new count
     * from the event.
     */
    private void onChannelParticipantsCountChanged(ChannelParticipantsCountChangedEvent event) {
        clearSubscriptions();
    }

    private static void logChannelParticipantsCountError(Throwable throwable) {
        TPLog.error(TAG, "[observeChannelParticipantsCountChanged] failed: %s", throwable);
    }

    private void observeConversationStaffChanged() {
        addSubscription(RxBus.getInstance().observe(ConversationStaffChangedEvent.class)
                .observeOn(scheduler)
                .filter(this::matchesStaffChange)
                .subscribe(
                        this::onConversationStaffChanged,
                        ChannelProfilePresenter::logConversationStaffError
                )
        );
    }

    private Boolean matchesStaffChange(ConversationStaffChangedEvent event) {
        // Staff events expose their peer through getGroup, which is compared against this channel.
        return channel.equals(event.getGroup());
    }

    private void onConversationStaffChanged(ConversationStaffChangedEvent event) {
        clearSubscriptions();
    }

    private static void logConversationStaffError(Throwable throwable) {
        TPLog.error(TAG, "[observeConversationStaffChanged] failed: %s", throwable);
    }

    private void observeNotifySettingsUpdated() {
        addSubscription(RxBus.getInstance().observe(NotifySettingsUpdatedEvent.class)
                .observeOn(scheduler)
                .filter(this::isNotifySettingsForChannel)
                .subscribe(
                        this::onNotifySettingsUpdated,
                        ChannelProfilePresenter::logNotifySettingsUpdatedError
                )
        );
    }

    /**
     * Only peer settings of this channel in its organization are shown.
     */
    private Boolean isNotifySettingsForChannel(NotifySettingsUpdatedEvent event) {
        NotifySettings settings = event.getNotifySettings();
        // The cast runs only after instanceof succeeds. Any NotifySettings that is not a
        // PeerNotifySettings is dropped before the peer comparison.
        return settings instanceof PeerNotifySettings && PeerUtil.isSamePeer(settings.getOrganizationId(),
                ((PeerNotifySettings) settings).getPeerRid(), channel);
    }

    private void onNotifySettingsUpdated(NotifySettingsUpdatedEvent event) {
        // The filter guarantees these are this channel's peer settings, so they go straight to the
        // same view method that loadNotifySettings uses.
        getView().showNotifySettings(event.getNotifySettings());
    }

    private static void logNotifySettingsUpdatedError(Throwable throwable) {
        TPLog.error(TAG, "[observeNotifySettingsUpdated] failed: %s", throwable);
    }

    private void observeNotifySettingsCleared() {
        addSubscription(RxBus.getInstance().observe(NotifySettingsClearedEvent.class)
                .observeOn(scheduler)
                .subscribe(
                        this::onNotifySettingsCleared,
                        ChannelProfilePresenter::logNotifySettingsClearedError
                )
        );
    }

    /**
     * Any NotifySettingsClearedEvent resets the mute state, whichever peer it concerns.
     */
    private void onNotifySettingsCleared(NotifySettingsClearedEvent event) {
        getView().resetMuteState();
    }

    private static void logNotifySettingsClearedError(Throwable throwable) {
        TPLog.error(TAG, "[observeNotifySettingsCleared] failed: %s", throwable);
    }

    void clearSubscriptions() {
        // Loads by organization id and rid. A failure goes to the view through onChannelLoadError
        // instead of only being logged, as the event streams are.
        putSubscription(CHANNEL_INFO_REQUEST, profileService.loadChannelInfo(channel.getOrganizationId(), channel.getRid())
                .observeOn(scheduler)
                .subscribe(
                        this::onChannelLoaded,
                        this::onChannelLoadError
                )
        );
    }

    private void onChannelLoaded(ProfileService.GetChannelResult channelResult) {
        getView().showChannelInfo(channelResult);
    }

    final void onChannelLoadError(Throwable throwable) {
        // Package-private and final, unlike the other callbacks, so callers outside this class can
        // route a load error to the view the same way.
        getView().showError(throwable);
    }

    void loadNotifySettings() {
        // Logs the channel before the request and the settings after it, so the two debug lines
        // bracket each load.
        TPLog.debug(TAG, "[getNotifySettings] peer: %s", channel);
        putSubscription(PEER_NOTIFY_SETTINGS_REQUEST, userNotificationsService.getPeerNotifySettings(channel)
                .doOnNext(ChannelProfilePresenter::logNotifySettingsLoaded)
                .observeOn(scheduler)
                .subscribe(
                        this::onNotifySettingsLoaded,
                        ChannelProfilePresenter::logNotifySettingsError
                )
        );
    }

    private static void logNotifySettingsLoaded(PeerNotifySettings notifySettings) {
        TPLog.debug(TAG, "[getNotifySettings] completed: %s", notifySettings);
    }

    private void onNotifySettingsLoaded(PeerNotifySettings notifySettings) {
        getView().showNotifySettings(notifySettings);
    }

    private static void logNotifySettingsError(Throwable throwable) {
        TPLog.error(TAG, "[getNotifySettings] failed: %s", throwable);
    }

    void cancelPhotoUpload() {
        // Does nothing until an upload event has supplied an id. Afterward the id is reset to -1,
        // so a second call does nothing until another event with an id arrives.
        if (uploadingPhotoId != -1) {
            // Passes the channel's organization id together with the remembered upload id.
            profileService.updateLastRead(channel.getOrganizationId(), uploadingPhotoId);
            uploadingPhotoId = -1;
        }
    }

    void deletePhoto() {
        // Hands the whole channel to deleteGroup without changing any presenter state.
        profileService.deleteGroup(channel);
    }

    void uploadPhoto(Uri filePath) {
        // Passes the Uri through unchanged. uploadingPhotoId is not set here; it is only set by
        // later ProfilePhotoUploadingEvent events that carry an id.
        profileService.setGroupAvatar(channel, filePath);
    }

}
