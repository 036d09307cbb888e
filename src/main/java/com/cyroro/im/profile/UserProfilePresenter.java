/*
 * Shows one user's profile and keeps it current. When a view attaches, the presenter first has its
 * service fields filled through the DI presenter component, then records a shown event, then
 * subscribes to five bus event streams. Each stream is delivered on the injected scheduler and
 * filtered down to this user or its organization before it updates the view. User events redraw
 * the user and its info, notify settings events show or clear the settings, and contact list
 * events re-run loadUser. Screen resume and pause start and cancel navigation work for this user,
 * and the remaining methods pass contact actions to interactors.
 */
package com.cyroro.im.profile;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.app.DIContext;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.peer.UserInfo;
import com.cyroro.im.model.settings.NotifySettings;
import com.cyroro.im.model.settings.PeerNotifySettings;
import com.cyroro.im.navigation.NavigationMvpPresenter;
import com.cyroro.im.sdk.dao.util.PeerUtil;
import com.cyroro.im.sdk.event.ContactListEvent;
import com.cyroro.im.sdk.event.GetUserEvent;
import com.cyroro.im.sdk.event.NotifySettingsClearedEvent;
import com.cyroro.im.sdk.event.NotifySettingsUpdatedEvent;
import com.cyroro.im.sdk.event.UserUpdatedEvent;
import com.cyroro.im.sdk.interactor.ContactInteractor;
import com.cyroro.im.sdk.interactor.UsersInteractor;
import com.cyroro.im.sdk.network.NetworkManager;
import com.cyroro.im.sdk.service.NavigationInteractor;
import com.cyroro.im.sdk.service.UserNotificationsService;
import com.cyroro.im.sdk.util.RxBus;

import rx.Scheduler;

public class UserProfilePresenter extends NavigationMvpPresenter<UserProfileView> {

    private static final String TAG = "UserProfilePresenter";

    // Key under which the notify settings subscription is stored
    private static final int SUBSCRIPTION_NOTIFY_SETTINGS = 1;

    AnalyticsHelper analytics;

    ContactInteractor contactInteractor;

    UsersInteractor usersInteractor;

    NavigationInteractor navigationInteractor;

    UserNotificationsService notificationsService;

    NetworkManager networkManager;

    private final User user;
    private final Scheduler scheduler;

    /**
     * Only the user and scheduler are set here; the service fields stay null until attachView
     * injects them. Every stream calls observeOn with this scheduler, so all filters and view
     * updates run on it.
     */
    UserProfilePresenter(User user, Scheduler scheduler) {
        this.user = user;
        this.scheduler = scheduler;
    }

    @Override
    public void attachView(UserProfileView view) {
        super.attachView(view);

        // This must come after super.attachView and before trackEvent: analytics is null until
        // inject fills it, so swapping the two lines would throw NullPointerException on the next
        // line.
        DIContext.getInstance().getPresenterComponent().inject(this);

        analytics.trackEvent("UserProfileSettings_Shown");

        subscribeGetUser();
        subscribeUserUpdated();
        subscribeNotifySettingsUpdated();
        subscribeNotifySettingsCleared();
        subscribeContactList();
    }

    private void subscribeGetUser() {
        // observeOn comes before filter, so the equality check also runs on the scheduler. In
        // RxJava 1 an onError ends the subscription, so after one failure no more GetUserEvents
        // reach this presenter.
        addSubscription(RxBus.getInstance()
                .observe(GetUserEvent.class)
                .observeOn(scheduler)
                .filter(this::filterGetUser)
                .subscribe(this::handleGetUser, this::onGetUserError));
    }

    /**
     * Matching uses User.equals against the user fixed at construction, and events for any other
     * user are dropped.
     */
    private Boolean filterGetUser(GetUserEvent event) {
        return user.equals(event.getUser());
    }

    /**
     * The user is always redrawn, but a null UserInfo is skipped rather than passed to the view.
     */
    private void handleGetUser(GetUserEvent event) {
        getView().showUser(event.getUser());

        final UserInfo userInfo = event.getUserInfo();
        if (userInfo != null) {
            getView().showUserInfo(userInfo);
        }
    }

    /**
     * Unlike the other error handlers, this one also hides progress, which is why it is an
     * instance method that needs getView.
     */
    final void onGetUserError(Throwable e) {
        getView().hideProgress();
        TPLog.fail(TAG, "[observeGetUser] failed: %s", e);
    }

    private void subscribeUserUpdated() {
        addSubscription(RxBus.getInstance()
                .observe(UserUpdatedEvent.class)
                .observeOn(scheduler)
                .filter(this::filterUserUpdated)
                .subscribe(this::handleUserUpdated, UserProfilePresenter::onUserUpdatedError));
    }


    private Boolean filterUserUpdated(UserUpdatedEvent event) {
        return user.equals(event.getUser());
    }

    private void handleUserUpdated(UserUpdatedEvent event) {
        getView().showUser(event.getUser());

        final UserInfo info = event.getInfo();
        if (info != null) {
            getView().showUserInfo(info);
        }
    }

    /**
     * It is static because it only logs and never touches the view.
     */
    static void onUserUpdatedError(Throwable e) {
        TPLog.fail(TAG, "[observeUserUpdated] failed: %s", e);
    }

    private void subscribeNotifySettingsUpdated() {
        addSubscription(RxBus.getInstance()
                .observe(NotifySettingsUpdatedEvent.class)
                .observeOn(scheduler)
                .filter(this::filterNotifySettingsUpdated)
                .subscribe(this::handleNotifySettingsUpdated, UserProfilePresenter::onNotifySettingsUpdatedError));
    }

    private Boolean filterNotifySettingsUpdated(NotifySettingsUpdatedEvent event) {
        // Only this user's own settings pass: peer settings for its rid in its organization.
        NotifySettings settings = event.getNotifySettings();
        // The instanceof test runs before the cast, so other NotifySettings kinds return false
        // instead of throwing ClassCastException.
        return settings instanceof PeerNotifySettings && PeerUtil.isSamePeer(settings.getOrganizationId(),
                ((PeerNotifySettings) settings).getPeerRid(), user);
    }

    private void handleNotifySettingsUpdated(NotifySettingsUpdatedEvent event) {
        getView().showNotifySettings(event.getNotifySettings());
    }

    static void onNotifySettingsUpdatedError(Throwable e) {
        TPLog.fail(TAG, "[observeNotifySettingsUpdated] failed: %s", e);
    }

    private void subscribeNotifySettingsCleared() {
        addSubscription(RxBus.getInstance()
                .observe(NotifySettingsClearedEvent.class)
                .observeOn(scheduler)
                .filter(this::filterNotifySettingsCleared)
                .subscribe(this::handleNotifySettingsCleared, UserProfilePresenter::onNotifySettingsClearedError));
    }

    private Boolean filterNotifySettingsCleared(NotifySettingsClearedEvent event) {
        // Only the organization is compared, so a clear for this user's organization resets the
        // view no matter which peer it concerned.
        return event.getOrgRid() == user.getOrganizationId();
    }

    private void handleNotifySettingsCleared(NotifySettingsClearedEvent event) {
        // Passing null tells the view that no settings remain to show.
        getView().showNotifySettings(null);
    }

    static void onNotifySettingsClearedError(Throwable e) {
        TPLog.fail(TAG, "[observeNotifySettingsCleared] failed: %s", e);
    }

    private void subscribeContactList() {
        addSubscription(RxBus.getInstance().observe(ContactListEvent.class)
                .observeOn(scheduler)
                .filter(this::filterContactList)
                .subscribe(this::handleContactList, UserProfilePresenter::onContactListError));
    }

    private Boolean filterContactList(ContactListEvent event) {
        return event.getOrgRid() == user.getOrganizationId();
    }

    private void handleContactList(ContactListEvent event) {
        // Any contact list event for the user's organization re-runs loadUser with this user's
        // organization id and rid.
        loadUser();
    }

    static void onContactListError(Throwable e) {
        TPLog.fail(TAG, "[observeContactList] failed: %s", e);
    }

    void loadUser() {
        usersInteractor.setContactBlocked(user.getOrganizationId(), user.getRid());
    }

    @Override
    public void onScreenResumed() {
        // Each resume starts navigation with the organization id, rid and access hash, and the
        // matching onScreenPaused cancels whatever is still pending.
        navigationInteractor.navigateUserInfo(user.getOrganizationId(), user.getRid(), user.getAccessHash());
    }

    @Override
    public void onScreenPaused() {
        navigationInteractor.cancelPending();
    }

    void loadNotifySettings() {
        // This stream is stored with putSubscription under its own key rather than with
        // addSubscription. attachView never calls this method, so a caller must invoke it after a
        // view is attached, because the handler calls getView.
        putSubscription(SUBSCRIPTION_NOTIFY_SETTINGS, notificationsService
                .getPeerNotifySettings(user)
                .observeOn(scheduler)
                .subscribe(this::handleNotifySettings, UserProfilePresenter::onNotifySettingsError));
    }

    private void handleNotifySettings(PeerNotifySettings settings) {
        getView().showNotifySettings(settings);
    }

    static void onNotifySettingsError(Throwable e) {
        TPLog.fail(TAG, "[getNotifySettings] failed: %s", e);
    }

    void addContact() {
        // The connectivity check runs first: when offline the view shows a network error and the
        // interactor is never called.
        if (!networkManager.isConnected()) {
            getView().showNetworkError();
        } else {
            usersInteractor.setContactStatus(user.getOrganizationId(), user.getRid());
        }
    }

    void removeContact() {
        // This uses the same offline guard as addContact, but forwards to setContactMuted.
        if (!networkManager.isConnected()) {
            getView().showNetworkError();
        } else {
            usersInteractor.setContactMuted(user.getOrganizationId(), user.getRid());
        }
    }

    void blockUser() {
        // Unlike addContact and removeContact, this call has no connectivity check.
        contactInteractor.setContactVisibility(user.getOrganizationId(), user.getRid());
    }

}
