/*
 * Presents one organization's notification settings to a NotifySettingsView and forwards the
 * user's changes to UserNotificationsService. attachView injects the service and subscribes to two
 * RxBus streams: settings updates and settings-cleared events. Both streams are filtered to this
 * presenter's organization and delivered on the supplied scheduler. requestNotifySettings and
 * resetAllNotifySettings depend on that injection, so attachView must run before them and before
 * the set methods.
 */
package com.cyroro.im.settings.notify;

import com.cyroro.im.app.DIContext;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.None;
import com.cyroro.im.model.settings.CommonNotifySettings;
import com.cyroro.im.model.settings.NotifySettings;
import com.cyroro.im.presenter.BaseMvpPresenter;
import com.cyroro.im.sdk.event.NotifySettingsClearedEvent;
import com.cyroro.im.sdk.event.NotifySettingsUpdatedEvent;
import com.cyroro.im.sdk.service.UserNotificationsService;
import com.cyroro.im.sdk.util.RxBus;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Scheduler;

public class NotifyUserSettingsPresenter extends BaseMvpPresenter<NotifySettingsView> implements NotifySettingsPresenter {

    private static final String TAG = "NotifyUserSettingsPresenter";

    @Inject
    UserNotificationsService userNotificationsService;

    /**
     * Compared with every incoming bus event and passed to every service call, so one presenter
     * only ever sees and changes a single organization.
     */
    private final int organizationId;

    /**
     * Every view callback in this class is observed on this scheduler, so view methods run on
     * whatever thread it represents.
     */
    private final Scheduler scheduler;

    NotifyUserSettingsPresenter(int orgRid, Scheduler scheduler) {
        organizationId = orgRid;
        this.scheduler = scheduler;
    }

    @Override
    public void attachView(NotifySettingsView view) {
        super.attachView(view);

        // The service is injected here rather than in the constructor, so it stays null until the
        // first attachView.
        DIContext.getInstance().getPresenterComponent().inject(this);

        subscribeSettingsUpdates();
        subscribeSettingsCleared();
    }

    private void subscribeSettingsUpdates() {
        // Event to settings, then only CommonNotifySettings whose organization matches; for
        // example, an update for organization 7 is dropped when organizationId is 5. The ofType
        // step narrows the type for showSettings.
        addSubscription(RxBus.getInstance().observe(NotifySettingsUpdatedEvent.class)
                .map((NotifySettingsUpdatedEvent event) -> event.getNotifySettings())
                .filter(NotifyUserSettingsPresenter::isCommonSettings)
                .filter(this::isSameOrganization)
                .ofType(CommonNotifySettings.class).observeOn(scheduler)
                .subscribe(this::showSettings));
    }

    private static Boolean isCommonSettings(NotifySettings settings) {
        return (settings instanceof CommonNotifySettings);
    }

    private Boolean isSameOrganization(NotifySettings settings) {
        return settings.getOrganizationId() == organizationId;
    }

    private void showSettings(CommonNotifySettings commonNotifySettings) {
        // A single update is wrapped in a one-element list so the view gets the same List-based
        // call as a full load.
        getView().showSettings(Collections.singletonList(commonNotifySettings));
    }

    private void subscribeSettingsCleared() {
        addSubscription(RxBus.getInstance().observe(NotifySettingsClearedEvent.class)
                .filter(this::isClearedForOrganization).observeOn(scheduler)
                .subscribe(this::onSettingsCleared));
    }

    private Boolean isClearedForOrganization(NotifySettingsClearedEvent event) {
        return event.getOrgRid() == organizationId;
    }

    private void onSettingsCleared(NotifySettingsClearedEvent event) {
        // The event carries nothing else used here; any clear for this organization re-enables
        // every switch in the view.
        getView().enableAllSwitches();
    }

    public void requestNotifySettings() {
        // Registered under key 1 and reset under key 2, which keeps the two subscriptions distinct
        // within the base presenter.
        putSubscription(1,
                userNotificationsService.getCommonNotifySettings(organizationId)
                                        .observeOn(scheduler)
                                        .subscribe(this::showSettingsList, NotifyUserSettingsPresenter::logLoadError));
    }

    private void showSettingsList(List notifyUserSettings) {
        getView().showSettings(notifyUserSettings);
    }

    /**
     * A failed load is only logged; the view gets no callback.
     */
    static void logLoadError(Throwable e) {
        TPLog.logException(TAG, e, "[requestNotifySettings] error");
    }

    @Override
    public void setUserNotifications(boolean enabled, boolean showPreviews) {
        TPLog.warn(TAG, "[updateBlockedUsers] enabled: %s, showPreviews: %s", enabled, showPreviews);
        userNotificationsService.setCommonNotifications(organizationId, enabled, showPreviews);
    }

    @Override
    public void setGroupNotifications(boolean enabled, boolean showPreviews) {
        userNotificationsService.setGroupNotifications(organizationId, enabled, showPreviews);
    }

    @Override
    public void setChannelNotifications(boolean enabled, boolean showPreviews) {
        userNotificationsService.setPrivateNotifications(organizationId, enabled, showPreviews);
    }

    @Override
    public void setEmailNotifications(boolean enabled, boolean showPreviews) {
        userNotificationsService.setChannelNotifications(organizationId, enabled, showPreviews);
    }

    @Override
    public void resetAllNotifySettings() {
        // Both outcomes are only logged. The view changes only through the bus subscriptions set
        // up in attachView.
        putSubscription(2, userNotificationsService.resetCommonNotifySettings(organizationId)
                .observeOn(scheduler)
                .subscribe(NotifyUserSettingsPresenter::onResetAllSuccess, NotifyUserSettingsPresenter::onResetAllError));
    }

    private static void onResetAllSuccess(None none) {
        TPLog.warn(TAG, "[resetAllSettings] success");
    }

    private static void onResetAllError(Throwable e) {
        TPLog.logException(TAG, e, "[resetAllSettings] error");
    }
}
