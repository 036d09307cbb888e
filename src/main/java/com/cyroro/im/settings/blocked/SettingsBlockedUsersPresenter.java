/*
 * Presents the blocked-users settings screen for one organization. In attachView it injects its
 * dependencies, records a shown event and subscribes to user-update events from the RxBus, passing
 * each update to the view as a blocked or unblocked user. loadBlockedUsers fetches the
 * organization's contacts and hands the list to the view, and unblockUser checks connectivity
 * before calling the interactor. Both result streams switch to the constructor's scheduler before
 * touching the view, and each failure is logged with the organization id and then shown through
 * showError.
 */
package com.cyroro.im.settings.blocked;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.app.DIContext;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.presenter.BaseMvpPresenter;
import com.cyroro.im.sdk.event.UserUpdatedEvent;
import com.cyroro.im.sdk.interactor.UsersInteractor;
import com.cyroro.im.sdk.network.NetworkManager;
import com.cyroro.im.sdk.util.RxBus;

import java.util.List;

import javax.inject.Inject;

import rx.Scheduler;

public class SettingsBlockedUsersPresenter extends BaseMvpPresenter<SettingsBlockedUsersView> {
    @Inject
    AnalyticsHelper analyticsHelper;
    @Inject
    UsersInteractor usersInteractor;
    @Inject
    NetworkManager networkManager;

    /**
     * Only update events whose user has exactly this organization id reach the view.
     */
    private final int organizationId;
    private final Scheduler scheduler;

    SettingsBlockedUsersPresenter(int organizationId, Scheduler scheduler) {
        this.organizationId = organizationId;
        this.scheduler = scheduler;
    }

    @Override
    public void attachView(SettingsBlockedUsersView view) {
        super.attachView(view);
        // The three @Inject fields stay null until this runs, so loadBlockedUsers and unblockUser
        // must only be called after a view has been attached.
        DIContext.getInstance().getPresenterComponent().inject(this);


        analyticsHelper.trackEvent("SettingsBlockedUsers_Shown");
        observeUserUpdated();
    }

    private void observeUserUpdated() {
        // The filter runs on whatever thread posts to the bus; only matching events are moved to
        // the scheduler and unwrapped to their User. An error ends this subscription, so no
        // further updates arrive after onObserveUserUpdatedError.
        this.addSubscription(RxBus.getInstance().observe(UserUpdatedEvent.class)
                .filter(this::isSameOrganization)
                .observeOn(scheduler)
                .map(UserUpdatedEvent::getUser)
                .subscribe(this::onUserUpdated, this::onObserveUserUpdatedError));
    }

    private Boolean isSameOrganization(UserUpdatedEvent event) {
        // For example, with organizationId 7, an update for a user in organization 5 is dropped
        // here.
        return event.getUser().getOrganizationId() == organizationId;
    }

    private void onUserUpdated(User user) {
        if (user.isBlocked()) {
            getView().showBlockedUser(user);
        } else {
            getView().showUnblockedUser(user);
        }
    }

    private void onObserveUserUpdatedError(Throwable throwable) {
        TPLog.error("SettingsBlockedUsersPresenter",
                "[observeUserUpdated] failed[%s]: %s", organizationId, throwable);
        getView().showError(throwable);
    }

    void loadBlockedUsers() {
        this.putSubscription(0, usersInteractor.getContacts(organizationId)
                .observeOn(scheduler)
                .subscribe(this::showBlockedUsers, this::onLoadBlockedUsersError));
    }

    private void showBlockedUsers(List<User> users) {
        getView().showBlockedUsers(users);
    }

    private void onLoadBlockedUsersError(Throwable throwable) {
        TPLog.error("SettingsBlockedUsersPresenter",
                "[getBlockedUsers] failed[%s]: %s", organizationId, throwable);
        getView().showError(throwable);
    }

    void unblockUser(User user) {
        // Offline, nothing is sent and the view only shows the no-network state; otherwise the
        // user's own organization id and rid are passed to the interactor.
        if (!networkManager.isConnected()) {
            getView().showNoNetwork();
        } else {
            usersInteractor.setContactMuted(user.getOrganizationId(), user.getRid());
        }
    }
}
