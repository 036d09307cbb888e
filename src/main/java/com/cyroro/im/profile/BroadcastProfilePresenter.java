/*
 * Runs the profile screen for one broadcast. When a view attaches, the presenter injects its
 * dependencies, records a shown event and subscribes to three RxBus event streams. A failed
 * profile change closes the view. A change to this broadcast or to its staff calls
 * clearSubscriptions, which reloads the broadcast info and gives it to the view. loadSelfUser and
 * deleteUser are never started by these event handlers. Every chain calls observeOn with the
 * scheduler passed to the constructor, so all subscriber callbacks, view calls included, run on
 * it.
 */
package com.cyroro.im.profile;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.app.DIContext;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.None;
import com.cyroro.im.model.peer.Broadcast;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.presenter.BaseMvpPresenter;
import com.cyroro.im.sdk.event.BroadcastChangedEvent;
import com.cyroro.im.sdk.event.ConversationStaffChangedEvent;
import com.cyroro.im.sdk.event.ProfileChangedEvent;
import com.cyroro.im.sdk.interactor.SettingsInteractor;
import com.cyroro.im.sdk.service.NavigationInteractor;
import com.cyroro.im.sdk.service.ProfileService;
import com.cyroro.im.sdk.service.UserNotificationsService;
import com.cyroro.im.sdk.util.RxBus;

import javax.inject.Inject;

import rx.Scheduler;

public class BroadcastProfilePresenter extends BaseMvpPresenter<BroadcastProfileView> {

    static final String TAG = "BroadcastProfilePresenter";

    /**
     * Keys under which putSubscription stores the broadcast load, the self-user load and the
     * deleteUser request.
     */
    private static final int GET_BROADCAST = 1;

    private static final int GET_USER_SELF = 2;

    private static final int DELETE_USER = 3;

    /**
     * Supplied by the caller rather than injected. Each chain switches to it before its subscriber
     * runs.
     */
    private final Scheduler scheduler;

    /**
     * Incoming events are matched against this broadcast with equals. Its organization id and rid
     * address the load requests.
     */
    private final Broadcast broadcast;

    /**
     * These field-injected dependencies stay null from construction until attachView runs the
     * component injection. Any method that uses them must run after attachView.
     */
    @Inject
    AnalyticsHelper analytics;

    @Inject
    ProfileService profileService;

    @Inject
    SettingsInteractor settingsInteractor;

    @Inject
    NavigationInteractor navigationInteractor;

    @Inject
    UserNotificationsService userNotificationsService;

    /**
     * Only stores its arguments. Injection and subscriptions wait for attachView.
     */
    BroadcastProfilePresenter(Broadcast broadcast, Scheduler scheduler) {

        this.broadcast = broadcast;
        this.scheduler = scheduler;
    }

    @Override
    public void attachView(BroadcastProfileView view) {

        super.attachView(view);

        // Must run before the analytics call below and before any chain touches a service, because
        // these are all @Inject fields.
        DIContext.getInstance().getPresenterComponent().inject(this);

        analytics.trackEvent("GroupDetails_Shown");

        // No first load starts here. The broadcast is loaded only when a matching broadcast or
        // staff event arrives or clearSubscriptions is called.
        observeProfileChanged();
        observeBroadcastChanged();
        observeConversationStaffChanged();
    }

    private void observeBroadcastChanged() {

        // Maps each event to its broadcast and drops any that does not equal the bound one. This
        // filter runs before the switch to the scheduler.
        addSubscription(
                RxBus.getInstance().observe(BroadcastChangedEvent.class)
                        .map(e -> e.getBroadcast())
                        .filter(broadcast::equals)
                        .observeOn(scheduler)
                        .subscribe(this::onBroadcastChanged));
    }

    /**
     * Ignores the broadcast carried by the event and reloads the bound one through ProfileService.
     */
    private void onBroadcastChanged(Broadcast broadcast) {

        clearSubscriptions();
    }

    private void observeProfileChanged() {

        // The debug log sits before observeOn, so it runs on the thread that posted the event.
        // Only the handler runs on the scheduler.
        addSubscription(RxBus.getInstance().observe(ProfileChangedEvent.class)
                .doOnNext(BroadcastProfilePresenter::logProfileChanged)
                .observeOn(scheduler)
                .subscribe(this::onProfileChanged,
                        BroadcastProfilePresenter::logProfileChangedError));
    }

    private static void logProfileChanged(ProfileChangedEvent event) {

        TPLog.debug(TAG, "[observeProfileChanged] event: %s", event);
    }

    /**
     * Receives every profile change, not only those about this broadcast. A successful event is
     * ignored and a failed one closes the screen.
     */
    private void onProfileChanged(ProfileChangedEvent event) {

        if (!event.isSuccess()) {
            getView().close();
        }
    }

    static void logProfileChangedError(Throwable error) {

        TPLog.error(TAG, "[observeProfileChanged] failed: %s", error);
    }

    private void observeConversationStaffChanged() {

        // Here the filter comes after observeOn, so isBroadcastStaffEvent runs on the scheduler.
        // The debug log still records every staff event, matching or not.
        addSubscription(RxBus.getInstance().observe(ConversationStaffChangedEvent.class)
                .doOnNext(BroadcastProfilePresenter::logConversationStaffChanged)
                .observeOn(scheduler)
                .filter(this::isBroadcastStaffEvent)
                .subscribe(this::onConversationStaffChanged,
                        BroadcastProfilePresenter::logConversationStaffChangedError));
    }

    private static void logConversationStaffChanged(ConversationStaffChangedEvent event) {

        TPLog.debug(TAG, "[observeConversationStaffChanged] event: %s", event);
    }

    /**
     * Returns a boxed Boolean because the RxJava 1 filter takes a Func1 that returns Boolean.
     * Gives true only when the event's group equals the bound broadcast.
     */
    private Boolean isBroadcastStaffEvent(ConversationStaffChangedEvent event) {

        return this.broadcast.equals(event.getGroup());
    }

    /**
     * The staff change is not applied from the event itself. The whole broadcast info is reloaded.
     */
    private void onConversationStaffChanged(ConversationStaffChangedEvent event) {

        clearSubscriptions();
    }

    static void logConversationStaffChangedError(Throwable error) {

        TPLog.error(TAG, "[observeConversationStaffChanged] failed: %s", error);
    }

    // Reloads the broadcast info and passes it to the view.
    void clearSubscriptions() {

        // Requests the info by organization id and rid. On success the result is logged and shown.
        // On failure the error is logged on the source thread, then shown on the scheduler.
        TPLog.debug(TAG, "[getBroadcast] peer: %s", broadcast);

        putSubscription(GET_BROADCAST,
                profileService.loadBroadcastInfo(broadcast.getOrganizationId(), broadcast.getRid())
                        .doOnNext(BroadcastProfilePresenter::logBroadcastLoaded)
                        .doOnError(BroadcastProfilePresenter::logBroadcastLoadError)
                        .observeOn(scheduler)
                        .subscribe(this::showBroadcast, this::showBroadcastError));
    }

    private static void logBroadcastLoaded(ProfileService.GetGroupResult result) {

        TPLog.debug(TAG, "[getBroadcast] completed: %s", result);
    }

    static void logBroadcastLoadError(Throwable error) {

        TPLog.error(TAG, "[getBroadcast] failed: %s", error);
    }

    private void showBroadcast(ProfileService.GetGroupResult result) {

        getView().showBroadcast(result);
    }

    final void showBroadcastError(Throwable error) {

        getView().showError(error);
    }

    /**
     * Fetches the user for the broadcast's organization from SettingsInteractor and shows it.
     * Unlike the broadcast load, a failure is only logged and never reaches the view.
     */
    void loadSelfUser() {

        putSubscription(GET_USER_SELF,
                settingsInteractor.getUser(broadcast.getOrganizationId())
                        .doOnNext(BroadcastProfilePresenter::logSelfUserLoaded)
                        .doOnError(BroadcastProfilePresenter::logSelfUserLoadError)
                        .observeOn(scheduler)
                        .subscribe(this::showSelfUser, BroadcastProfilePresenter::logSelfUserLoadFailure));
    }

    private static void logSelfUserLoaded(User user) {

        TPLog.debug(TAG, "[getUserSelf] completed: %s", user);
    }

    static void logSelfUserLoadError(Throwable error) {

        TPLog.error(TAG, "[getUserSelf] failed: %s", error);
    }

    private void showSelfUser(User user) {

        getView().showUser(user);
    }

    static void logSelfUserLoadFailure(Throwable error) {

        TPLog.error(TAG, "[getUserSelf] failed: %s", error);
    }

    /**
     * Passes the bound broadcast and the user to ProfileService. The outcome is only logged, and
     * the view is updated on neither success nor failure.
     */
    void deleteUser(User user) {

        TPLog.debug(TAG, "[deleteUser] peer: %s, user: %s", broadcast, user);

        putSubscription(DELETE_USER,
                profileService.addBroadcastUser(broadcast, user)
                        .observeOn(scheduler)
                        .subscribe(BroadcastProfilePresenter::logUserDeleted,
                                BroadcastProfilePresenter::logDeleteUserError));
    }

    /**
     * None carries no data. An empty varargs array is passed because the message has no
     * placeholders.
     */
    private static void logUserDeleted(None none) {

        TPLog.debug(TAG, "[deleteUser] completed", new Object[0]);
    }

    static void logDeleteUserError(Throwable error) {

        TPLog.error(TAG, "[deleteUser] failed: %s", error);
    }
}
