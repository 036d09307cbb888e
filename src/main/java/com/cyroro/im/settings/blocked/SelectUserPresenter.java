/*
 * Drives a screen for choosing a user to block within one organization. On attach it injects its
 * dependencies, records an analytics event and starts listening for user updates from the bus. The
 * view then calls the three search methods and blockUser. Each reactive chain logs upstream,
 * switches to the supplied scheduler with observeOn and only then reaches the view, so stream
 * results reach the view on that scheduler. blockUser is different: it calls the view directly on
 * the caller's thread.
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
import com.cyroro.im.sdk.service.NavigationInteractor;
import com.cyroro.im.sdk.util.RxBus;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Scheduler;

public class SelectUserPresenter extends BaseMvpPresenter<SelectUserView> {

    private static final String TAG = "SelectUserPresenter";

    @Inject UsersInteractor usersInteractor;
    @Inject NavigationInteractor navigationInteractor;
    @Inject NetworkManager networkManager;
    @Inject AnalyticsHelper analyticsHelper;

    /**
     * Fixed for the presenter's lifetime. It filters bus updates and is passed to every interactor
     * query and to navigation. blockUser is the exception: it uses the blocked user's own
     * organization id.
     */
    private final int organizationId;
    /**
     * Set only by sendNavigationInfo and never cleared here, so navigation is reported at most
     * once per presenter instance.
     */
    private boolean navigationInfoSent;

    private final Scheduler scheduler;

    SelectUserPresenter(int organizationId, Scheduler scheduler) {
        this.organizationId = organizationId;
        this.scheduler = scheduler;
    }

    @Override
    public void attachView(SelectUserView view) {
        super.attachView(view);
        // Injection must come after super.attachView and before trackEvent: the four @Inject
        // fields stay null until this runs, so the analytics call would throw without it. Each
        // attach injects again from the providers.
        DIContext.getInstance().getPresenterComponent().inject(this);
        analyticsHelper.trackEvent("SettingsBlockedUsersSelect_Shown");
        subscribeUserUpdates();
    }

    private void subscribeUserUpdates(){
        // doOnError sits before observeOn, so bus errors are logged on the emitting thread. In
        // RxJava an error also ends this subscription, so no further updates arrive during this
        // attach.
        addSubscription(
                RxBus.getInstance()
                        .observe(UserUpdatedEvent.class)
                        .filter(userUpdatedEvent -> isSameOrganization(userUpdatedEvent))
                        .doOnError(this::logUserUpdateError)
                        .observeOn(scheduler)
                        .map(UserUpdatedEvent::getUser)
                        .subscribe(this::showUpdatedUser, this::showUserUpdateError)
        );
    }
    /**
     * Keeps only events whose user belongs to this presenter's organization. For example, with
     * organizationId 5, an update for a user of organization 6 is dropped.
     */
    private Boolean isSameOrganization(UserUpdatedEvent userUpdatedEvent) {
        return userUpdatedEvent.getUser().getOrganizationId() == organizationId;
    }
    final void logUserUpdateError(Throwable throwable) {
        TPLog.error(TAG, "[observeUserUpdated] failed[%s]: %s", organizationId, throwable);
    }
    private void showUpdatedUser(com.cyroro.im.model.peer.User user) {
        getView().showUser(user);
    }
    final void showUserUpdateError(Throwable throwable) {
        getView().showError(throwable);
    }

    void searchUnblockedUsers() {
        TPLog.debug(TAG, "[searchUnblockedUsers] no args");

        // Held under key 1, separate from keys 2 and 3 used by the local and global searches, so
        // each query kind has its own subscription slot.
        putSubscription(1,
                usersInteractor.getOnlineUsers(organizationId)
                        .doOnError(this::logSearchUsersError)
                        .doOnNext(this::logSearchUsersResult)
                        .observeOn(scheduler)
                        .subscribe(this::showSearchUsersResult, this::showSearchUsersError));
    }

    private void logSearchUsersError(Throwable throwable) {
        TPLog.error(TAG, "[searchUnblockedUsers] failed[%s]: %s", organizationId, throwable);
    }

    private void logSearchUsersResult(List<User> onlineUsers) {
        TPLog.debug(TAG, "[searchUnblockedUsers] found[%s]: %s", organizationId, onlineUsers.size());
    }

    /**
     * Online users fill the local list and the global list is cleared, so no earlier global
     * matches stay beside them. Every success calls sendNavigationInfo, but only the first one
     * reports.
     */
    private void showSearchUsersResult(List<User> onlineUsers) {
        getView().hideProgress();
        getView().showLocalResults(onlineUsers);
        getView().showGlobalResults(Collections.emptyList());
        sendNavigationInfo();
    }

    private void showSearchUsersError(Throwable throwable) {
        getView().hideProgress();
        getView().showError(throwable);
    }

    void searchUnblockedLocally(String constraint) {
        TPLog.debug(TAG, "[searchUnblockedLocally] constraint: '%s'", constraint);

        putSubscription(2,
                usersInteractor.searchUsers(organizationId, constraint)
                        .doOnNext(this::logLocalSearchResult)
                        .doOnError(this::logLocalSearchError)
                        .observeOn(scheduler)
                        .subscribe(this::showLocalSearchResult, this::showLocalSearchError));
    }

    private void logLocalSearchResult(List<User> result) {
        TPLog.debug(TAG, "[searchUnblockedLocally] found[%s]: %s", organizationId, result.size());
    }

    private void logLocalSearchError(Throwable throwable) {
        TPLog.error(TAG, "[searchUnblockedLocally] failed[%s]: %s", organizationId, throwable);
    }

    private void showLocalSearchResult(List<User> result) {
        getView().showLocalResults(result);
    }

    private void showLocalSearchError(Throwable throwable) {
        getView().showError(throwable);
    }

    void searchUnblockedGlobally(String constraint) {
        TPLog.debug(TAG, "[searchUnblockedGlobally] constraint: %s", constraint);

        putSubscription(3,
                usersInteractor.searchContacts(organizationId, constraint)
                        .doOnNext(this::logGlobalSearchResult)
                        .doOnError(this::logGlobalSearchError)
                        .observeOn(scheduler)
                        .subscribe(this::showGlobalSearchResult, this::showGlobalSearchError)
        );
    }

    private void logGlobalSearchResult(List<User> result) {
        TPLog.debug(TAG, "[searchUnblockedGlobally] found[%s]: %s", organizationId, result.size());
    }

    private void logGlobalSearchError(Throwable throwable) {
        TPLog.error(TAG, "[searchUnblockedGlobally] failed[%s]: %s", organizationId, throwable);
    }

    private void showGlobalSearchResult(List<User> result) {
        getView().showGlobalResults(result);
    }

    private void showGlobalSearchError(Throwable throwable) {
        // Clears global results before showing the error, so a failed query leaves no matches from
        // an earlier constraint on screen.
        getView().showGlobalResults(Collections.emptyList());
        getView().showError(throwable);
    }

    void blockUser(User user) {
        TPLog.debug(TAG, "[blockUser] user: %s", user);
        // Without a connection the interactor is never called and onUserBlocked never fires; only
        // the network error is shown.
        if (!networkManager.isConnected()) {
            getView().showNetworkError();
            return;
        }

        // The view is told of success as soon as setContactStatus returns; nothing from that call
        // is read here.
        usersInteractor.setContactStatus(user.getOrganizationId(), user.getRid());
        getView().onUserBlocked();
    }

    private void sendNavigationInfo() {
        // searchUnblockedUsers can succeed many times, and this guard stops each later success
        // from reporting navigation again.
        if (navigationInfoSent) {
            TPLog.warn(TAG, "[sendNavigationInfo] skip; already sent");
            return;
        }

        TPLog.verbose(TAG, "[sendNavigationInfo] no args");
        navigationInteractor.navigateContacts(organizationId);
        navigationInfoSent = true;
    }
}
