/*
 * Loads and edits account-level notification settings through AccountNotificationService and
 * pushes results to the view. attachView must come first: it injects the service and subscribes to
 * settings-updated and settings-cleared bus events. Each stream is observed on the scheduler
 * passed to the constructor and registered with addSubscription. Only events for organization id 0
 * reach the view. Setting changes are passed straight to the service.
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
import com.cyroro.im.sdk.service.AccountNotificationService;
import com.cyroro.im.sdk.util.RxBus;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Scheduler;

public class NotifyAccountSettingsPresenter extends BaseMvpPresenter<NotifySettingsView>
        implements NotifySettingsPresenter {

    private static final String TAG = "NotifyUserSettingsPresenter";

    @Inject AccountNotificationService notificationService;

    /**
     * Scheduler on which every service result and bus event is delivered before it touches the
     * view.
     */
    private final Scheduler scheduler;


    NotifyAccountSettingsPresenter(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void attachView(NotifySettingsView view) {
        super.attachView(view);
        // notificationService stays null until this runs, so loadSettings and the setters depend
        // on attachView having been called.
        DIContext.getInstance().getPresenterComponent().inject(this);
        subscribeSettingsUpdates();
        subscribeSettingsCleared();
    }

    private void subscribeSettingsUpdates() {
        // Maps each event to its settings and keeps only CommonNotifySettings whose organization
        // id is 0; an update for organization 5 is dropped. ofType narrows the stream type for the
        // subscriber.
        addSubscription(RxBus.getInstance().observe(NotifySettingsUpdatedEvent.class)
                .map(notifySettingsUpdatedEvent -> notifySettingsUpdatedEvent.getNotifySettings())
                .filter(notifySettings -> isCommonSettings(notifySettings))
                .filter(notifySettings -> isDefaultOrganization(notifySettings))
                .ofType(CommonNotifySettings.class)
                .observeOn(scheduler)
                .subscribe(commonNotifySettings -> showCommonSettings(commonNotifySettings))
        );
    }

    private static Boolean isCommonSettings(NotifySettings notifySettings) {
        return notifySettings instanceof CommonNotifySettings;
    }

    private static Boolean isDefaultOrganization(NotifySettings notifySettings) {
        return notifySettings.getOrganizationId() == 0;
    }

    private void showCommonSettings(CommonNotifySettings commonNotifySettings) {
        NotifySettingsView view = getView();
        // A single update is wrapped in a one-element list so it uses the same showSettings path
        // as a full load.
        view.showSettings(Collections.singletonList(commonNotifySettings));
    }

    private void subscribeSettingsCleared() {
        // Only clears for orgRid 0 pass; each one makes the view switch every toggle on.
        addSubscription(RxBus.getInstance().observe(NotifySettingsClearedEvent.class)
                .filter(notifySettingsClearedEvent -> isDefaultOrganizationCleared(notifySettingsClearedEvent))
                .observeOn(scheduler)
                .subscribe(notifySettingsClearedEvent -> onSettingsCleared(notifySettingsClearedEvent))
        );
    }

    private static Boolean isDefaultOrganizationCleared(NotifySettingsClearedEvent notifySettingsClearedEvent) {
        return (notifySettingsClearedEvent.getOrgRid() == 0);
    }

    private void onSettingsCleared(NotifySettingsClearedEvent notifySettingsClearedEvent) {
        NotifySettingsView view = getView();
        view.enableAllSwitches();
    }

    public void loadSettings() {
        // Errors are only logged; the view is not told a load failed and keeps whatever rows it
        // has.
        addSubscription(notificationService.getNotifySettings()
                .observeOn(scheduler)
                .subscribe(settingsList -> showSettingsList(settingsList), NotifyAccountSettingsPresenter::onLoadError));
    }

    /**
     * The raw list from the service is passed to the view unchanged.
     */
    private void showSettingsList(List settingsList) {
        NotifySettingsView view = getView();
        view.showSettings(settingsList);
    }

    private static void onLoadError(Throwable error) {
        TPLog.logException(TAG, error, "[requestNotifySettings] failed: %s", error);
    }

    /**
     * MANAGE SETTINGS
     */

    @Override
    public void setUserNotifications(boolean enabled, boolean previewEnabled) {
        TPLog.warn(TAG, "[updateBlockedUsers] enabled: %s, showPreviews: %s", enabled, previewEnabled);
        notificationService.updateUserNotify(enabled, previewEnabled);
    }

    @Override
    public void setGroupNotifications(boolean enabled, boolean previewEnabled) {
        // Like the other setters, this only calls the service; no result is subscribed to or
        // logged here.
        notificationService.updateChatNotify(enabled, previewEnabled);
    }

    @Override
    public void setChannelNotifications(boolean enabled, boolean previewEnabled) {
        notificationService.updateChannelNotify(enabled, previewEnabled);
    }

    @Override
    public void setEmailNotifications(boolean enabled, boolean previewEnabled) {
        notificationService.updateEmailNotify(enabled, previewEnabled);
    }

    @Override
    public void resetAllNotifySettings() {
        // On success only a log line is written; the view switches change only when a
        // NotifySettingsClearedEvent with orgRid 0 arrives on the bus.
        addSubscription(notificationService.resetNotifySettings()
                .observeOn(scheduler)
                .subscribe(none -> onResetSuccess(none), NotifyAccountSettingsPresenter::onResetError));
    }

    private static void onResetSuccess(None none) {
        TPLog.warn(TAG, "[resetAllSettings] success");
    }

    private static void onResetError(Throwable error) {
        TPLog.logException(TAG, error, "[resetAllSettings] error");
    }
}
