/*
 * Presents one organization's contact list for a view, keeping it current from bus events and
 * serving local and global user searches. When attachView runs, it injects dependencies and
 * subscribes to bus events for init completion, user updates and contact-list changes; init
 * completion and contact-list changes reload the recent contacts. Request streams are stored under
 * integer keys with putSubscription, and all results are delivered on the injected scheduler
 * before they touch the view. The first successful contact load also reports navigation once per
 * presenter instance.
 */
package com.cyroro.im;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.app.DIContext;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.presenter.BaseMvpPresenter;
import com.cyroro.im.sdk.dao.MeDAO;
import com.cyroro.im.sdk.event.ContactListEvent;
import com.cyroro.im.sdk.event.InitCompletedEvent;
import com.cyroro.im.sdk.event.UserUpdatedEvent;
import com.cyroro.im.sdk.interactor.ContactInteractor;
import com.cyroro.im.sdk.interactor.ContactListInteractor;
import com.cyroro.im.sdk.interactor.UsersInteractor;
import com.cyroro.im.sdk.network.NetworkManager;
import com.cyroro.im.sdk.service.NavigationInteractor;
import com.cyroro.im.sdk.service.organizations.OrganizationService;
import com.cyroro.im.sdk.util.RxBus;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Scheduler;
import rx.Subscription;

public class ContactListPresenter extends BaseMvpPresenter<ContactListView> {
    private static final String TAG = "ContactListPresenter";

    /**
     * Keys for putSubscription; each keeps one request per kind, and REQUEST_ALL_CONTACTS is
     * shared by loadAllContacts and loadInternalContacts.
     */
    private static final int REQUEST_ALL_CONTACTS = 1;
    private static final int REQUEST_LOCAL_CONTACTS_SEARCH = 2;
    private static final int REQUEST_GLOBAL_CONTACTS_SEARCH = 3;
    private static final int REQUEST_ORGANIZATION = 4;

    @Inject
    MeDAO meDao;
    @Inject
    ContactInteractor contactInteractor;
    @Inject
    ContactListInteractor contactListInteractor;
    @Inject
    UsersInteractor usersInteractor;
    @Inject
    NavigationInteractor navigationInteractor;
    @Inject
    OrganizationService organizationService;
    @Inject
    NetworkManager networkManager;
    @Inject
    AnalyticsHelper analyticsHelper;

    /**
     * Every stream calls observeOn with this scheduler before its view callbacks run, so the view
     * is only touched on it.
     */
    private final Scheduler scheduler;
    private int organizationId;

    /**
     * Starts false and is set only in sendNavigationInfo, so navigateContacts runs at most once
     * for each presenter instance.
     */
    private boolean navigationInfoSent;

    ContactListPresenter(int organizationId, Scheduler scheduler) {
        this.organizationId = organizationId;
        this.scheduler = scheduler;
    }

    @Override
    public void attachView(ContactListView view) {
        super.attachView(view);
        // Injection happens here, so every @Inject field is null until attachView runs; the
        // analytics call and the observers below depend on this order.
        DIContext.getInstance().getPresenterComponent().inject(this);
        analyticsHelper.trackEvent("ContactList_Shown");
        observeInitCompleted();
        observeUserUpdated();
        observeContactList();
    }

    private void observeInitCompleted() {
        // Not filtered by organization, so any InitCompletedEvent on the bus triggers
        // loadAllContacts for this organization.
        Subscription subscription = RxBus.getInstance().observe(InitCompletedEvent.class)
                .doOnError(this::logObserveInitCompletedError)
                .observeOn(scheduler)
                .subscribe(this::onInitCompleted, this::showInitCompletedError);

        addSubscription(subscription);
    }

    final void logObserveInitCompletedError(Throwable error) {
        TPLog.fail(TAG, "[observeInitCompleted] failed[%s]: %s", organizationId, error);
    }

    private void onInitCompleted(InitCompletedEvent event) {
        loadAllContacts();
    }

    final void showInitCompletedError(Throwable error) {
        getView().showError(error);
    }

    private void observeUserUpdated() {
        Subscription subscription = RxBus.getInstance().observe(UserUpdatedEvent.class)
                .filter(this::isUserInOrganization)
                .doOnError(this::logObserveUserUpdatedError)
                .observeOn(scheduler)
                .map(UserUpdatedEvent::getUser)
                .subscribe(this::showUser, this::showUserUpdateError);

        addSubscription(subscription);
    }

    private Boolean isUserInOrganization(UserUpdatedEvent userUpdatedEvent) {
        return userUpdatedEvent.getUser().getOrganizationId() == organizationId;
    }

    final void logObserveUserUpdatedError(Throwable error) {
        TPLog.fail(TAG, "[observeUserUpdated] failed[%s]: %s", organizationId, error);
    }

    private void showUser(User user) {
        getView().updateUser(user);
    }

    final void showUserUpdateError(Throwable error) {
        getView().showError(error);
    }

    private void observeContactList() {
        // With no doOnError and a static error handler, a failure here is only logged and never
        // shown on the view.
        Subscription subscription = RxBus.getInstance().observe(ContactListEvent.class)
                .filter(this::isContactListForOrganization)
                .observeOn(scheduler)
                .subscribe(this::onContactListEvent, ContactListPresenter::logObserveContactListError);

        addSubscription(subscription);
    }

    private Boolean isContactListForOrganization(ContactListEvent contactListEvent) {
        return contactListEvent.getOrgRid() == organizationId;
    }

    private void onContactListEvent(ContactListEvent contactListEvent) {
        //Contact list updated for current organization
        TPLog.debug(TAG, "[observeContactList] received");
        loadAllContacts();
    }

    static void logObserveContactListError(Throwable error) {
        TPLog.fail(TAG, "[observeContactList] failed: %s", error);
    }

    void clearSubscriptions() {
        // Despite its name, this method requests this organization from OrganizationService and
        // passes it to the view's showOrganization; failures are logged and then shown through
        // showError.
        TPLog.verbose(TAG, "[getOrganization] no args");

        Subscription subscription = organizationService.getOrganization(organizationId)
                .doOnNext(ContactListPresenter::logOrganization)
                .doOnError(this::logLoadOrganizationError)
                .observeOn(scheduler)
                .subscribe(this::showOrganization, this::showLoadOrganizationError);

        putSubscription(REQUEST_ORGANIZATION, subscription);
    }

    private static void logOrganization(Organization organization) {
        TPLog.debug(TAG, "[getOrganization] org: %s", organization);
    }

    final void logLoadOrganizationError(Throwable error) {
        TPLog.fail(TAG, "[getOrganization] failed[%s]: %s", organizationId, error);
    }

    private void showOrganization(Organization organization) {
        getView().showOrganization(organization);
    }

    final void showLoadOrganizationError(Throwable error) {
        getView().showError(error);
    }

    void loadContacts() {
        TPLog.debug(TAG, "[loadContacts] no args");

        getView().showProgress();
        // If the organization is not initialised yet, nothing loads and progress stays visible
        // until an InitCompletedEvent triggers loadAllContacts, whose success or error handler
        // hides it.
        if (meDao.isOrgInited(organizationId)) {
            loadAllContacts();
        }
    }

    void loadInternalContacts() {
        TPLog.debug(TAG, "[loadInternalContacts] no args");

        getView().showProgress();
        // Same guard as loadContacts, but it fetches the full contact list with getContacts
        // instead of the recent contacts.
        if (meDao.isOrgInited(organizationId)) {
            Subscription subscription = contactListInteractor.getContacts(organizationId)
                    .doOnNext(this::logInternalContacts)
                    .doOnError(this::logLoadInternalContactsError)
                    .observeOn(scheduler)
                    .subscribe(this::showContacts, this::showLoadInternalContactsError);

            // Uses the same key as loadAllContacts, so the slot holds whichever of the two loads
            // was put last.
            putSubscription(REQUEST_ALL_CONTACTS, subscription);
        }
    }

    private void logInternalContacts(List<User> contacts) {
        TPLog.debug(TAG, "[loadInternalContacts] found[%s]: %s", organizationId, contacts.size());
    }

    final void logLoadInternalContactsError(Throwable error) {
        TPLog.fail(TAG, "[loadInternalContacts] failed[%s]: %s", organizationId, error);
    }

    private void showContacts(List<User> contacts) {
        getView().hideProgress();
        getView().showUsers(contacts);
        // Clears the search-result area so a finished load does not leave stale search hits beside
        // the new list.
        getView().showSearchResult(Collections.emptyList());
        sendNavigationInfo();
    }

    private void showLoadInternalContactsError(Throwable error) {
        TPLog.fail(TAG, "[loadInternalContacts] failed: %s", error);
        // Unlike the other load errors, this one only hides progress and logs, and nothing is
        // passed to showError.
        getView().hideProgress();
    }

    void searchUsersGlobally(String constraint) {
        TPLog.debug(TAG, "[searchUsersGlobally] constraint: %s", constraint);

        // Results fill only the view's search-result area; the main list from showUsers is left as
        // it is.
        Subscription subscription = usersInteractor.searchGlobalUsers(organizationId, constraint)
                .doOnNext(this::logGlobalSearchResults)
                .doOnError(this::logGlobalSearchError)
                .observeOn(scheduler)
                .subscribe(this::showGlobalSearchResults, this::showGlobalSearchError);

        putSubscription(REQUEST_GLOBAL_CONTACTS_SEARCH, subscription);
    }

    private void logGlobalSearchResults(List<User> contacts) {
        TPLog.debug(TAG, "[searchUsersGlobally] found[%s]: %s", organizationId, contacts.size());
    }

    private void logGlobalSearchError(Throwable error) {
        TPLog.fail(TAG, "[searchUsersGlobally] failed[%s]: %s", organizationId, error);
    }

    private void showGlobalSearchResults(List<User> contacts) {
        getView().showSearchResult(contacts);
    }

    private void showGlobalSearchError(Throwable error) {
        // The search results are cleared before the error is shown, so earlier hits do not stay
        // visible after a failed search.
        getView().showSearchResult(Collections.emptyList());
        getView().showError(error);
    }

    void searchContactsLocally(String constraint) {
        TPLog.debug(TAG, "[searchContactsLocallyWithPhonebook] constraint: '%s'", constraint);

        // The results replace the main list through showUsers (see showLocalSearchResults) rather
        // than the search-result area.
        Subscription subscription = contactListInteractor.searchContacts(organizationId, constraint)
                .doOnNext(this::logLocalSearchResults)
                .doOnError(this::logLocalSearchError)
                .observeOn(scheduler)
                .subscribe(this::showLocalSearchResults, this::showLocalSearchError);

        putSubscription(REQUEST_LOCAL_CONTACTS_SEARCH, subscription);
    }

    private void logLocalSearchResults(List<User> result) {
        TPLog.debug(TAG, "[searchContactsLocallyWithPhonebook] found[%s]: %s", organizationId,
                result.size());
    }

    private void logLocalSearchError(Throwable error) {
        TPLog.fail(TAG, "[searchContactsLocallyWithPhonebook] failed[%s]: %s", organizationId, error);
    }

    private void showLocalSearchResults(List<User> result) {
        getView().showUsers(result);
    }

    private void showLocalSearchError(Throwable error) {
        getView().showError(error);
    }

    private void loadAllContacts() {
        TPLog.debug(TAG, "[loadAllContacts] no args");

        // Shared by the init and contact-list events and by loadContacts; it loads recent
        // contacts, not the full list from getContacts.
        Subscription subscription = contactListInteractor.getRecentContacts(organizationId)
                .doOnNext(this::logAllContacts)
                .doOnError(this::logLoadAllContactsError)
                .observeOn(scheduler)
                .subscribe(this::showAllContacts, this::showLoadAllContactsError);

        putSubscription(REQUEST_ALL_CONTACTS, subscription);
    }

    private void logAllContacts(List<User> contacts) {
        TPLog.debug(TAG, "[loadAllContacts] found[%s]: %s", organizationId, contacts.size());
    }

    private void logLoadAllContactsError(Throwable error) {
        TPLog.fail(TAG, "[loadAllContacts] failed[%s]: %s", organizationId, error);
    }

    private void showAllContacts(List<User> result) {
        getView().hideProgress();
        getView().showUsers(result);
        getView().showSearchResult(Collections.emptyList());
        sendNavigationInfo();
    }

    private void showLoadAllContactsError(Throwable error) {
        getView().hideProgress();
        getView().showError(error);
    }

    private void sendNavigationInfo() {
        // Later calls only log and return, so only the first successful contact load calls
        // navigateContacts.
        if (navigationInfoSent) {
            TPLog.error(TAG, "[sendNavigationInfo] skip; already sent");
            return;
        }

        TPLog.verbose(TAG, "[sendNavigationInfo] no args");

        navigationInteractor.navigateContacts(organizationId);
        navigationInfoSent = true;
    }
}
