/*
 * Drives an organization list screen by feeding the view from services and event-bus streams. On
 * attach it subscribes to unread snapshots and several bus events; each organization update,
 * invitation, decline, join or leave reloads three lists through clearSubscriptions and passes
 * them to the view. Paged loading puts a replay of cachedMine ahead of a fetched page, and search
 * appends fetched pages; both build new unmodifiable lists instead of changing the old ones. The
 * hasMore flags are set from each fetched page and decide whether a later page may be requested.
 * Every subscription observes on the scheduler given at construction, and the remaining calls
 * forward logout, hang-up and leave actions to the services.
 */
package com.cyroro.im.organizations;

import com.cyroro.im.app.DIContext;
import com.cyroro.im.java.tl.api.models.TLError;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestChannelNonEmpty;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestChatNonEmpty;
import com.cyroro.im.java.tl.api.models.TLErrorForbiddenLastOrganizationSuperAdmin;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.None;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.presenter.BaseMvpPresenter;
import com.cyroro.im.sdk.call.CallEngine;
import com.cyroro.im.sdk.event.LogoutErrorEvent;
import com.cyroro.im.sdk.event.NewOrganizationInvitationEvent;
import com.cyroro.im.sdk.event.OrganizationInviteDeclinedEvent;
import com.cyroro.im.sdk.event.OrganizationJoinEvent;
import com.cyroro.im.sdk.event.OrganizationLeaveEvent;
import com.cyroro.im.sdk.event.OrganizationUpdatedEvent;
import com.cyroro.im.sdk.interactor.UsersInteractor;
import com.cyroro.im.sdk.service.AuthService;
import com.cyroro.im.sdk.service.organizations.OrganizationService;
import com.cyroro.im.sdk.unread.UnreadEngine;
import com.cyroro.im.sdk.unread.model.UnreadSnapshot;
import com.cyroro.im.sdk.util.RxBus;
import com.cyroro.im.shared.ShareCompleteEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Func3;

public class OrganizationsListPresenter extends BaseMvpPresenter<OrganizationsListView> {
    /**
     * Every subscription here switches to this scheduler before calling the view or touching the
     * list fields, so that work runs on it.
     */
    private final Scheduler scheduler;

    OrganizationService organizationService;
    AuthService authService;
    CallEngine callEngine;
    UnreadEngine unreadEngine;
    UsersInteractor usersInteractor;

    /**
     * Set from the page applied at offset zero and replayed as the first emission of the next
     * first-page load.
     */
    private List<Organization> cachedMine = Collections.emptyList();
    /**
     * The accumulated paged list given to showOrganizations; cleared whenever a page arrives at
     * offset zero.
     */
    private List<Organization> organizations = Collections.emptyList();
    private List<Organization> searchOrganizations = Collections.emptyList();
    /**
     * Volatile because both flags are written in doOnNext, before observeOn, on whatever thread
     * the service emits on, and read by callers of the load methods. Both start false, so a first
     * call with skip above zero is refused.
     */
    private volatile boolean hasMorePublic = false;
    private volatile boolean hasMoreSearch = false;

    OrganizationsListPresenter(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void attachView(OrganizationsListView view) {
        super.attachView(view);
        // Injection must run before the observe calls, since observeUnread dereferences
        // unreadEngine and nothing else here assigns it.
        DIContext.getInstance().getPresenterComponent().inject(this);
        observeUnread();
        observeLogoutErrors();
        observeShareEvents();
        observeLeaves();
        observeJoins();
        observeInvitations();
        observeInviteDeclines();
        observeOrganizationUpdates();
    }

    private void observeOrganizationUpdates() {
        addSubscription(RxBus.getInstance().observe(OrganizationUpdatedEvent.class)
                .observeOn(scheduler)
                .subscribe(event -> onOrganizationUpdated(event), OrganizationsListPresenter::logOrganizationUpdateError));
    }

    private void onOrganizationUpdated(OrganizationUpdatedEvent event) {
        // Despite its name, clearSubscriptions reloads the three organization lists, so any update
        // refreshes the screen.
        clearSubscriptions();
    }

    private static void logOrganizationUpdateError(Throwable e) {
        TPLog.error("[observeOrganizationUpdateEvent] failed: %s", e);
    }

    private void observeUnread() {
        addSubscription(unreadEngine.observeSnapshots()
                .observeOn(scheduler)
                .subscribe(this::onUnreadSnapshot, OrganizationsListPresenter::logUnreadError));
    }

    private void onUnreadSnapshot(UnreadSnapshot unreadSnapshot) {
        // Each snapshot is pushed to the view as it arrives, with no filtering or merging.
        getView().showUnread(unreadSnapshot);
    }

    private static void logUnreadError(Throwable e) {
        TPLog.error("[observeUnread] failed: %s", e);
    }

    private void observeLogoutErrors() {
        addSubscription(RxBus.getInstance()
                .observe(LogoutErrorEvent.class)
                .observeOn(scheduler)
                .subscribe(event -> onLogoutError(event), OrganizationsListPresenter::logLogoutError));
    }

    private void onLogoutError(LogoutErrorEvent event) {
        getView().showLogoutError();
    }

    private static void logLogoutError(Throwable e) {
        TPLog.error("[observeLogoutError] failed: %s", e);
    }

    private void observeShareEvents() {
        addSubscription(RxBus.getInstance()
                .observe(ShareCompleteEvent.class)
                .observeOn(scheduler)
                .subscribe(event -> onShareComplete(event), OrganizationsListPresenter::logShareError));
    }

    private void onShareComplete(ShareCompleteEvent event) {
        // A finished share closes this screen.
        getView().close();
    }

    private static void logShareError(Throwable e) {
        TPLog.error("[observeShareEvent] failed: %s", e);
    }

    private void observeInvitations() {
        addSubscription(RxBus.getInstance()
                .observe(NewOrganizationInvitationEvent.class)
                .observeOn(scheduler)
                .subscribe(event -> onInvitationReceived(event), OrganizationsListPresenter::logInvitationError));
    }

    private void onInvitationReceived(NewOrganizationInvitationEvent event) {
        clearSubscriptions();
    }

    private static void logInvitationError(Throwable e) {
        TPLog.error("[observeOrganizationInvite] failed: %s", e);
    }

    private void observeInviteDeclines() {
        addSubscription(RxBus.getInstance()
                .observe(OrganizationInviteDeclinedEvent.class)
                .observeOn(scheduler)
                .subscribe(event -> onInviteDeclined(event), OrganizationsListPresenter::logInviteDeclineError));
    }

    private void onInviteDeclined(OrganizationInviteDeclinedEvent event) {
        clearSubscriptions();
    }

    private static void logInviteDeclineError(Throwable e) {
        TPLog.error("[observeOrganizationInviteDecline] failed: %s", e);
    }

    private void observeJoins() {
        addSubscription(RxBus.getInstance()
                .observe(OrganizationJoinEvent.class)
                .observeOn(scheduler)
                .subscribe(event -> onOrganizationJoined(event), OrganizationsListPresenter::logJoinError));
    }

    private void onOrganizationJoined(OrganizationJoinEvent event) {
        clearSubscriptions();
    }

    private static void logJoinError(Throwable e) {
        TPLog.error("[observeOrganizationJoin] failed: %s", e);
    }

    private void observeLeaves() {
        addSubscription(RxBus.getInstance()
                .observe(OrganizationLeaveEvent.class)
                .observeOn(scheduler)
                .subscribe(event -> onOrganizationLeft(event), OrganizationsListPresenter::logLeaveError));
    }

    private void onOrganizationLeft(OrganizationLeaveEvent event) {
        // The lists are reloaded for failed leaves too, before the error is mapped to a message.
        clearSubscriptions();
        // Error types other than the three below only cause the reload, with nothing shown.
        if(!event.isSuccess()) {
            TLError error = event.toTLError();
            if(error instanceof TLErrorBadRequestChatNonEmpty) {
                getView().showLeaveGroupNotEmptyError();
            } else if(error instanceof TLErrorBadRequestChannelNonEmpty) {
                // Only the non-empty-channel case passes the organization rid along to the view.
                getView().showLeaveChannelNotEmptyError(event.getOrgRid());
            } else if(error instanceof TLErrorForbiddenLastOrganizationSuperAdmin) {
                getView().showLeaveWhenAdminError();
            }
        }
    }

    private static void logLeaveError(Throwable e) {
        TPLog.error("[observeOrganizationLeave] failed: %s", e);
    }

    /**
     * The index order is a contract with showMine: 0 holds the organizations, 1 the own
     * organizations and 2 the category ids.
     */
    static List combineThreeLists(List first, List second, List third) {
        return Arrays.asList(first, second, third);
    }

    void clearSubscriptions() {
        Observable<? extends List> mine = organizationService.getOrganizations();
        Observable<? extends List> mineOwn = organizationService.getOwnOrganizations();
        Observable<? extends List> categories = organizationService.getCategoryIds();

        // zip pairs the nth emission of each source, so nothing reaches showMine until all three
        // have emitted, and the result ends when any source completes.
        Observable<List> result = Observable.zip(
                mine,
                mineOwn,
                categories,
                (Func3<List, List, List, List>) OrganizationsListPresenter::combineThreeLists
        );

        // Stored under key 1; loadOrganizations, search and declineInvitation use keys 2, 3 and 4.
        putSubscription(1,
                result
                        .observeOn(scheduler)
                        .subscribe(
                                this::showMine,
                                OrganizationsListPresenter::logLoadMineError
                        ));
    }

    /**
     * The unchecked casts hold only because combineThreeLists keeps the fixed order of its
     * arguments.
     */
    private void showMine(List lists) {
        OrganizationsListView view = getView();
        view.showOrganizationLists(
                (List<Organization>)lists.get(0),
                (List<Organization>)lists.get(1),
                (List)lists.get(2));
    }

    private static void logLoadMineError(Throwable e) {
        TPLog.error("[loadMine] failed: %s", e);
    }

    boolean loadOrganizations(int skip, int limit) {
        // Only follow-up pages are gated: with skip 100 and an empty last public page, nothing is
        // requested and false is returned, while skip 0 always loads.
        if (skip > 0 && !hasMorePublic) {
            return false;
        }
        // concat subscribes to the public fetch only after the mine page completes, and each of
        // the two emissions goes to applyOrganizationPage separately with the same skip.
        Observable<List<Organization>> loadObservable = Observable.concat(
                observeMinePage(skip),
                fetchPublicPage(skip));
        putSubscription(2,
                loadObservable
                        .observeOn(scheduler)
                        .subscribe(list -> onOrganizationPageLoaded(skip, limit, list),
                                OrganizationsListPresenter::logLoadPublicError));
        return true;
    }

    private void onOrganizationPageLoaded(int skip, int limit, List list) {
        applyOrganizationPage(list, skip, limit);
    }

    private static void logLoadPublicError(Throwable e) {
        TPLog.error("[loadPublic] failed: %s", e);
    }

    boolean search(String query, int skip) {
        if (skip > 0 && !hasMoreSearch) {
            return false;
        }
        // Search pages are a fixed 100; the has-more flag is set from the raw service result
        // before the switch to the scheduler.
        putSubscription(3,
                organizationService.searchOrganizations(query, 100, skip)
                        .doOnNext(list -> updateSearchHasMore(list))
                        .observeOn(scheduler)
                        .subscribe(list -> onSearchPageLoaded(skip, list), OrganizationsListPresenter::logSearchError));
        return true;
    }

    private void updateSearchHasMore(List list) {
        // An empty page sets the flag false, so later searches with skip above zero return false
        // until a search with skip 0 succeeds.
        hasMoreSearch = list.size() > 0;
    }

    private void onSearchPageLoaded(int skip, List list) {
        applySearchPage(list, skip);
    }

    private static void logSearchError(Throwable e) {
        TPLog.error("[search] failed: %s", e);
    }

    void setAuthEnabled(boolean enabled) {
        // The flag is forwarded unchanged to logout.
        authService.logout(enabled);
    }

    void applyAuthState(int accountId, boolean authState) {
        // Any active call is hung up before the organization is left.
        callEngine.hangUp();
        authService.leaveOrganization(accountId, authState);
    }

    void declineInvitation(int rid) {
        // The rid goes to deleteOrganization; success is only logged here, and failures are logged
        // too.
        putSubscription(4, organizationService.deleteOrganization(rid)
                .observeOn(scheduler)
                .subscribe(OrganizationsListPresenter::onInvitationDeclined,
                        OrganizationsListPresenter::logDeclineInvitationError));
    }

    private static void onInvitationDeclined(None none) {
        TPLog.debug("OrgListPresenter", "[declineInvitation] completed");
    }

    private static void logDeclineInvitationError(Throwable e) {
        TPLog.error("[declineInvitation] failed: %s", e);
    }

    private Observable<List<Organization>> observeMinePage(int skip) {
        // defer reads cachedMine when concat subscribes, not when loadOrganizations builds the
        // chain, so a page applied in between is the one replayed.
        return Observable.defer(() ->  getMinePage(skip));
    }

    // Only the first page replays the cached list.
    final Observable getMinePage(int skip) {
        if (skip == 0) {
            return Observable.just(cachedMine);
        } else {
            return Observable.just(Collections.emptyList());
        }
    }

    private Observable<List<Organization>> fetchPublicPage(int size) {
        // The skip offset arrives as size and is passed on with a fixed 100 as the second
        // argument.
        return organizationService
                .getOrganizationsPage(size, 100)
                .doOnNext(list -> updateHasMorePublic(list));
    }

    private void updateHasMorePublic(List list) {
        hasMorePublic = list.size() > 0;
    }

    private void applyOrganizationPage(List<Organization> page, int offset, int limit) {
        // At offset zero the page becomes cachedMine and the list restarts from it; otherwise it
        // is appended, so 150 held plus a 20-item page at offset 100 shows 170.
        if (offset == 0) {
            cachedMine = page;
            organizations = Collections.emptyList();
        }
        List<Organization> newPublic = new ArrayList<>();
        newPublic.addAll(organizations);
        newPublic.addAll(page);
        // A fresh copy is wrapped each time, so a list already given to the view never changes
        // afterwards.
        organizations = Collections.unmodifiableList(newPublic);
        getView().showOrganizations(organizations, limit);
    }

    private void applySearchPage(List<Organization> page, int offset) {
        if (offset == 0) {
            // A new query is expected at offset zero, which drops earlier results before
            // appending.
            searchOrganizations = Collections.emptyList();
        }
        List<Organization> newSearch = new ArrayList<>();
        newSearch.addAll(searchOrganizations);
        newSearch.addAll(page);
        searchOrganizations = Collections.unmodifiableList(newSearch);
        getView().showSearchResults(searchOrganizations);
    }

    public void checkOrganizationUser(final int userRid) {
        // The fetched user is not used in the handler; a successful lookup only gates the
        // navigation below, and a failed lookup is just logged.
        usersInteractor.getUser(userRid).observeOn(scheduler).subscribe(user -> onOrganizationUserChecked(userRid, user), OrganizationsListPresenter::logCheckUserError);
    }

    private void onOrganizationUserChecked(int i, User user) {
        // The main activity is opened with the requested rid before this screen closes.
        getView().openMainActivity(i);
        getView().close();
    }

    private static void logCheckUserError(Throwable e) {
        TPLog.error("[checkOrganizationUser] failed: %s", e);
    }
}
