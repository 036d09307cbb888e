/*
 * Loads the data for the forward screen: the organization, the self user and the conversations for
 * one orgRid. Services are injected in attachView, so the load methods work only after a view is
 * attached. Each load moves its results onto the constructor's scheduler, passes them to the
 * matching show method on the view, and only logs failures. Each subscription is stored under its
 * own key, 1, 2 or 3.
 */
package com.cyroro.im;

import com.cyroro.im.app.DIContext;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.presenter.BaseMvpPresenter;
import com.cyroro.im.sdk.interactor.SettingsInteractor;
import com.cyroro.im.sdk.model.Conversations;
import com.cyroro.im.sdk.service.ConversationService;
import com.cyroro.im.sdk.service.PeerService;
import com.cyroro.im.sdk.service.organizations.OrganizationService;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;

public class FwdToConversationPresenter extends BaseMvpPresenter<FwdToConversationView> {

    private static final String TAG = "FwdToConversationPresenter";

    private final int orgRid;
    /**
     * Thread on which results reach the view; the fragment passes the Android main thread.
     */
    private final Scheduler scheduler;

    @Inject
    ConversationService conversationService;

    @Inject
    PeerService peerService;

    @Inject
    SettingsInteractor settingsInteractor;

    @Inject
    OrganizationService organizationService;

    /**
     * Package-private: built by the fragment, which supplies orgRid and the scheduler.
     */
    FwdToConversationPresenter(final int orgRid, final Scheduler scheduler) {
        this.orgRid = orgRid;
        this.scheduler = scheduler;
    }

    @Override
    public void attachView(final FwdToConversationView view) {
        super.attachView(view);

        // Injection runs on every attach, replacing the service fields each time.
        DIContext.getInstance().getPresenterComponent().inject(this);
    }

    public void loadOrganization() {
        // doOnNext sits before observeOn, so the debug log runs on whichever thread the service
        // emits on, not on the scheduler.
        Observable<Organization> subscription = organizationService.getOrganization(orgRid)
                .doOnNext(FwdToConversationPresenter::logOrganization)
                .observeOn(scheduler);

        putSubscription(1, subscription.subscribe(this::deliverOrganization, this::onOrganizationError));
    }
    private static void logOrganization(final Organization organization) {
        TPLog.debug(TAG, "[getOrganization] completed: %s", organization);
    }

    private void deliverOrganization(final Organization organization) {
        getView().showOrganization(organization);
    }


    /**
     * Unlike the other error handlers, this one also logs orgRid.
     */
    final void onOrganizationError(final Throwable throwable) {
        TPLog.error(TAG, "[getOrganization] failed[%s]: %s", orgRid, throwable);
    }

    public void loadSelfUser() {
        Observable<User> subscription = settingsInteractor.getUser(orgRid)
                .doOnNext(FwdToConversationPresenter::logUser)
                .observeOn(scheduler);

        putSubscription(2, subscription.subscribe(this::deliverUser, FwdToConversationPresenter::onUserError));
    }

    private static void logUser(final User user) {
        TPLog.debug(TAG, "[getUserSelf] completed: %s", user);
    }

    private void deliverUser(final User user) {
        getView().showUser(user);
    }

    static void onUserError(final Throwable throwable) {
        TPLog.error(TAG, "[getUserSelf] failed: %s", throwable);
    }

    void loadConversations() {
        Observable<Conversations> subscription = conversationService.getConversations(orgRid)
                .observeOn(scheduler);

        // An error ends this subscription after it is logged; the view gets no call, so the list
        // stays as it was.
        putSubscription(3, subscription.subscribe(this::deliverConversations, FwdToConversationPresenter::logConversationsError));
    }

    private void deliverConversations(final Conversations conversations) {
        getView().showConversations(conversations);
    }

    private static void logConversationsError(final Throwable throwable) {
        TPLog.error(TAG, "[getConversations] failed: %s", throwable);
    }
}
