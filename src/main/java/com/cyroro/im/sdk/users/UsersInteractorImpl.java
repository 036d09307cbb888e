/*
 * Provides user operations for an organization-scoped messaging session as RxJava 1 Observables,
 * combining a local database reached through a lazily resolved DaoManager with requests sent over
 * SessionExt. Database reads are wrapped in Observable.defer so they run at subscription time,
 * mostly on the injected scheduler, and the list reads turn database failures into empty lists.
 * Remote calls build TL request objects, send them through the session, map replies into User or
 * UserInfo models and in places save them back to the database. The void methods fire a request
 * and subscribe themselves, logging and swallowing errors; one posts a GetUserEvent on RxBus. Name
 * validation reads limits from the user config and fails with a typed exception for the first
 * limit broken.
 */
package com.cyroro.im.sdk.users;

import com.cyroro.im.java.tl.api.models.TLInputUserImpl;
import com.cyroro.im.java.tl.api.models.TLInputUserSelf;
import com.cyroro.im.java.tl.api.models.TLUserFull;
import com.cyroro.im.java.tl.api.requests.account.TLBlock;
import com.cyroro.im.java.tl.api.requests.account.TLUnblock;
import com.cyroro.im.java.tl.api.requests.auth.TLSendInvites;
import com.cyroro.im.java.tl.api.requests.search.TLSearchUsers;
import com.cyroro.im.java.tl.api.requests.users.TLGetFullUser;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.None;
import com.cyroro.im.model.config.UserConfig;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.peer.UserInfo;
import com.cyroro.im.sdk.config.ConfigInteractor;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.dao.util.UserInfoUtil;
import com.cyroro.im.sdk.event.GetUserEvent;
import com.cyroro.im.sdk.interactor.UsersInteractor;
import com.cyroro.im.sdk.model.factory.UserFactory;
import com.cyroro.im.sdk.service.SearchUtils;
import com.cyroro.im.sdk.session.SessionCall;
import com.cyroro.im.sdk.session.SessionExt;
import com.cyroro.im.sdk.users.exception.FirstNameTooLongException;
import com.cyroro.im.sdk.users.exception.FirstNameTooShortException;
import com.cyroro.im.sdk.users.exception.LastNameTooLongException;
import com.cyroro.im.sdk.users.exception.LastNameTooShortException;
import com.cyroro.im.sdk.util.RxBus;

import dagger.Lazy;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Scheduler;

public class UsersInteractorImpl implements UsersInteractor {

    private static final String TAG = "UsersInteractor";

    private final ConfigInteractor config;
    private final SessionExt session;

    /**
     * Dagger Lazy: the DaoManager is resolved on the first get() and that instance is reused, so
     * building this class does not open the database.
     */
    private final Lazy<DaoManager> daoManager;
    /**
     * Used for both subscribeOn and observeOn in most methods, so database work and result
     * delivery happen on this scheduler rather than the caller's thread.
     */
    private final Scheduler scheduler;

    public UsersInteractorImpl(final ConfigInteractor config,
                               final Lazy<DaoManager> daoManager,
                               final SessionExt session,
                               final Scheduler scheduler) {
        this.config = config;
        this.session = session;
        this.daoManager = daoManager;
        this.scheduler = scheduler;
    }

    @Override
    public Observable<None> updateUserName(final int orgRid, final String phoneNumber) {
        TPLog.debug(TAG, "[sendInvite] orgRid: %s, phoneNumber: %s", orgRid, phoneNumber);
        final TLSendInvites sendInvitesRequest =
                new TLSendInvites(Collections.singletonList(phoneNumber), "");

        final SessionCall<TPLVoidz, TLSendInvites> sessionCall =
                SessionCall.ofOrganizationWithAck(sendInvitesRequest, orgRid);
        return session.sendInOrganization(sessionCall)
                .map(tplVoidz -> None.EMPTY)
                .subscribeOn(scheduler)
                .observeOn(scheduler);
    }

    @Override
    public Observable<User> getUser(final int userRid) {
        final Observable<User> local = getLocalUserAsync(userRid);
        final Observable<User> remote = fetchRemoteUser(userRid);
        return local.switchIfEmpty(remote);
    }

    @Override
    public Observable<List<User>> getContacts(final int orgRid) {
        // Database failures are caught and logged inside getBlockedUsersFromDb and become an empty
        // list, so they do not reach this doOnError.
        return Observable
                .defer(() -> localBlockedUsers(orgRid))
                .doOnError(e -> logBlockedSearchFailure(orgRid, e))
                .subscribeOn(scheduler)
                .observeOn(scheduler);
    }

    /**
     * Package-private so the database step can be replaced; the query runs when defer subscribes,
     * not when the Observable is built.
     */
    Observable<List<User>> localBlockedUsers(final int orgRid) {
        return Observable.just(getBlockedUsersFromDb(orgRid));
    }

    @Override
    public Observable<List<User>> getOnlineUsers(final int orgRid) {
        return Observable
                .defer(() -> localUnblockedUsers(orgRid))
                .doOnError(e -> logUnblockedSearchFailure(orgRid, e))
                .subscribeOn(scheduler)
                .observeOn(scheduler);
    }

    Observable<List<User>> localUnblockedUsers(final int orgRid) {
        return Observable.just(getUnblockedUsersFromDb(orgRid));
    }

    @Override
    public Observable<List<User>> searchUsers(final int orgRid, final String query) {
        final String finalQuery = SearchUtils.trimOrNull(query.toLowerCase());
        // The list is flattened into single users, filtered and collected again with toList, so
        // the caller always gets one list, possibly empty; there is no observeOn, so delivery
        // stays on the scheduler thread.
        return Observable
                .defer(() -> searchLocalUnblocked(orgRid))
                .flatMap(Observable::from)
                .filter((User user) -> matchesName(finalQuery, user))
                .toList()
                .doOnNext((List<User> users) -> logLocalUnblockedFound(orgRid, users))
                .doOnError(e -> logLocalUnblockedFailure(orgRid, e))
                .subscribeOn(scheduler);
    }

    Observable<List<User>> searchLocalUnblocked(final int orgRid) {
        return Observable.just(getUnblockedUsersFromDb(orgRid));
    }

    @Override
    public Observable<User> findUserByName(final int orgRid, String name) {
        return Observable
                .defer(() -> searchLocally(orgRid, name))
                .subscribeOn(scheduler);
    }

    /**
     * DAO exceptions are logged and turned into an error emission instead of being thrown from
     * inside defer.
     */
    private Observable<User> searchLocally(final int orgRid, final String userName) {
        try {
            User user = daoManager.get().getUsersDao().findByPhone(orgRid, userName);
            return Observable.just(user);
        } catch (Throwable e) {
            TPLog.error(TAG, "[searchLocally] failed[%s]: %s", orgRid, e);
            return Observable.error(e);
        }
    }

    @Override
    public Observable<List<User>> searchContacts(final int orgRid, String query) {
        return searchGlobalUsers(orgRid, query)
                .observeOn(scheduler)
                .flatMap(Observable::from)
                .filter((User user) -> isNotBlocked(user))
                .toList()
                .doOnNext((List<User> remote) -> logRemoteUnblockedFound(orgRid, remote))
                .doOnError(e -> logRemoteUnblockedFailure(orgRid, e));
    }

    @Override
    public Observable<List<User>> searchGlobalUsers(final int orgRid, final String query) {
        return searchGloballyPaged(orgRid, query, 0, 10);
    }

    /**
     * Deferred so the query check and request building happen at subscription; each subscription
     * sends a new request.
     */
    public Observable<List<User>> searchGloballyPaged(final int orgRid, final String query,
                                                      final int offset, int limit) {
        return Observable.defer(() -> requestUserSearch(query, offset, limit, orgRid));
    }

    private Observable<List<User>> requestUserSearch(final String query, final int offset,
                                                     final int limit, final int orgRid) {
        final String finalQuery = SearchUtils.trimOrNull(query);
        // Short queries are not sent to the server
        if (finalQuery == null || finalQuery.length() < 5) {
            // Emits an empty list rather than an error, so callers see "no results" for short
            // input.
            return Observable.just(Collections.emptyList());
        } else {
            final TLSearchUsers searchRequest = new TLSearchUsers();

            // A leading '@' is not part of the query sent to the server
            if (finalQuery.startsWith("@")) {
                searchRequest.setQuery(finalQuery.substring(1));
            } else {
                searchRequest.setQuery(finalQuery);
            }

            searchRequest.setOffset(offset);
            searchRequest.setLimit(limit);

            // The server reply's TL users are converted with UserFactory.createList; nothing is
            // saved to the database here.
            return session.sendInOrganization(SessionCall.ofOrganization(searchRequest, orgRid))
                    .observeOn(scheduler)
                    .doOnError(e -> logGlobalSearchFailure(orgRid, finalQuery, e))
                    .map(res -> res.getUsers())
                    .map(UserFactory::createList);
        }
    }

    @Override
    public void setContactStatus(final int orgRid, final int userRid) {
        TPLog.verbose(TAG, "[blockUser] orgRid: %s, userRid: %s", orgRid, userRid);
        final TLBlock blockRequest = new TLBlock(userRid);
        session.send(SessionCall.ofWithAck(blockRequest))
                .doOnError(e -> logBlockUserFailure(orgRid, userRid, e))
                .onErrorResumeNext(Observable.empty())
                .subscribe();
    }

    @Override
    public void setContactMuted(final int orgRid, final int userRid) {
        TPLog.verbose(TAG, "[unblockUser] orgRid: %s, userRid: %s", orgRid, userRid);
        final TLUnblock unblockRequest = new TLUnblock(userRid);
        session.send(SessionCall.ofWithAck(unblockRequest))
                .doOnError(e -> logUnblockUserFailure(orgRid, userRid, e))
                .onErrorResumeNext(Observable.empty())
                .subscribe();
    }

    @Override
    public void setContactBlocked(final int orgRid, final int userRid) {
        TPLog.verbose(TAG, "[getUserInfo] orgRid: %s, userRid: %s", orgRid, userRid);
        loadUserDetails(orgRid, userRid)
                .filter(UserDetails::hasUser)
                .doOnError(e -> logGetUserInfoFailure(orgRid, userRid, e))
                .onErrorResumeNext(Observable.empty())
                .subscribeOn(scheduler)
                .observeOn(scheduler)
                .subscribe(details -> postGetUserEvent(details));
    }

    /**
     * Static because it only reads the details; subscribers on RxBus receive the user and the
     * possibly remotely fetched info together.
     */
    private static void postGetUserEvent(UserDetails details) {
        RxBus.getInstance().post(
                new GetUserEvent(details.getUser(), details.getInfo()));
    }

    @Override
    public Observable<None> updateUserNameByNick(final String firstName, final String lastName) {
        return config.getUserConfig()
                .observeOn(scheduler)
                .flatMap(userConfig -> validateName(firstName, lastName, userConfig));
    }

    /**
     * Checks run in a fixed order and only the first failure is reported: with a first-name
     * minimum of 1, firstName "" yields FirstNameTooShortException(1) even if lastName is also out
     * of range.
     */
    private Observable<None> validateName(final String firstName, final String lastName, final UserConfig conf) {
        final int minFirstLength = conf.getMinFirstNameLength();
        final int maxFirstLength = conf.getMaxFirstNameLength();
        final int minLaseLength = conf.getMinLastNameLength();
        final int maxLastLength = conf.getMaxLastNameLength();

        if (firstName.length() < minFirstLength) {
            return Observable.error(new FirstNameTooShortException(minFirstLength));
        } else if (firstName.length() > maxFirstLength) {
            return Observable.error(new FirstNameTooLongException(maxFirstLength));
        } else if (lastName.length() < minLaseLength) {
            return Observable.error(new LastNameTooShortException(minLaseLength));
        } else if (lastName.length() > maxLastLength) {
            return Observable.error(new LastNameTooLongException(maxLastLength));
        } else {
            return Observable.just(None.EMPTY);
        }
    }

    /**
     * Runs the database lookup at subscription time on the scheduler.
     */
    private Observable<User> getLocalUserAsync(final int userRid) {
        return Observable
                .defer(() -> findLocalUser(userRid))
                .subscribeOn(scheduler);
    }

    Observable<User> findLocalUser(int userRid) {
        User user = daoManager.get().getUser(userRid);
        return user != null ? Observable.just(user) : Observable.empty();
    }

    /**
     * Requests the full record of the session's own user through TLInputUserSelf, then saves it
     * and emits the saved User.
     */
    private Observable<User> fetchRemoteUser(int userRid) {
        TLInputUserSelf inputUser = new TLInputUserSelf();
        TLGetFullUser getFullUser = new TLGetFullUser(inputUser);
        return session.sendInOrganization(SessionCall.ofOrganizationWithAck(getFullUser, userRid))
                .observeOn(scheduler)
                .map(tlUserFull -> storeFullUser(tlUserFull));
    }

    /**
     * The user must be saved first because its info row is keyed by the rid of the saved User,
     * together with the organization id read from the TL user.
     */
    private User storeFullUser(TLUserFull userFull) {
        DaoManager dm = daoManager.get();
        User user = dm.getUsersDao().saveUser(userFull.getUser());
        int id = userFull.getUser().getOrganizationId();
        dm.getUserInfoDao().saveUserInfo(UserInfoUtil.createUserInfo(id, user.getRid(), userFull.getInfo()));
        return user;
    }

    /**
     * Returns a list only when the DAO gives a non-empty one; null, empty or a thrown error all
     * yield Collections.emptyList(), which is immutable, so callers must not add to it.
     */
    private List<User> getBlockedUsersFromDb(final int orgRid) {
        try {
            List<User> users = daoManager.get().getUsersDao().getBlockedUsers(orgRid);
            if (users != null && users.size() > 0) {
                return users;
            }
        } catch (Throwable throwable) {
            TPLog.error(TAG, "[getContactsFromDB] failed: %s", throwable);
        }
        return Collections.emptyList();
    }

    /**
     * Same fallback as getBlockedUsersFromDb, but for the organization's unblocked contacts.
     */
    private List<User> getUnblockedUsersFromDb(final int orgRid) {
        try {
            List<User> users = daoManager.get().getUsersDao().getUnblockedContacts(orgRid);
            if (users != null && users.size() > 0) {
                return users;
            }
        } catch (Throwable throwable) {
            TPLog.error(TAG, "[getContactsFromDB] failed: %s", throwable);
        }
        return Collections.emptyList();
    }

    /**
     * Has no subscribeOn, so it runs on the thread that subscribes to the zip in loadUserDetails.
     */
    private Observable<User> loadLocalUserAsync(final int orgRid, final int userRid) {
        return Observable.defer(() -> findLocalUserByRid(orgRid, userRid));
    }

    /**
     * Observable.just accepts null in RxJava 1, so a missing user is emitted as null and filtered
     * later by hasUser.
     */
    private Observable<User> findLocalUserByRid(int orgRid, int userRid) {
        return Observable.just(daoManager.get().getUsersDao().getByRid(orgRid, userRid));
    }

    private Observable<UserInfo> loadUserInfoAsync(final int orgRid, final int userRid) {
        return Observable
                .defer(() -> obtainUserInfo(orgRid, userRid))
                .subscribeOn(scheduler);
    }

    /**
     * Returns stored info when present; otherwise fetches the full user from the server using the
     * local user's rid and access hash, and stores only its info part.
     */
    private Observable<UserInfo> obtainUserInfo(final int orgRid, final int userRid) {
        UserInfo info = daoManager.get().getUserInfoDao().getByUserAndOrg(userRid, orgRid);
        if (info != null) {
            return Observable.just(info);

        } else {
            User user = daoManager.get().getUsersDao().getByRid(orgRid, userRid);
            TLInputUserImpl tlInputUser = new TLInputUserImpl(user.getRid(), user.getAccessHash());
            TLGetFullUser getFullUser = new TLGetFullUser(tlInputUser);
            return session.sendInOrganization(SessionCall.ofOrganizationWithAck(getFullUser, orgRid))
                    .observeOn(scheduler)
                    .doOnError(e -> logObtainUserInfoFailure(orgRid, userRid, e))
                    .flatMap(userFull -> storeUserInfo(orgRid, userRid, userFull));
        }
    }

    /**
     * Package-private; the emitted UserInfo is the object returned by saveUserInfo, not the TL
     * reply.
     */
    Observable<UserInfo> storeUserInfo(int orgRid, int userRid, TLUserFull userFull) {
        UserInfo userInfo = daoManager.get()
                .getUserInfoDao()
                .saveUserInfo(UserInfoUtil.createUserInfo(orgRid, userRid, userFull.getInfo()));
        return Observable.just(userInfo);
    }

    /**
     * zip pairs the single user emission with the single info emission; if either fails, the whole
     * result fails.
     */
    private Observable<UserDetails> loadUserDetails(final int orgRid, final int userRid) {
        Observable<User> mgsObser = loadLocalUserAsync(orgRid, userRid);
        Observable<UserInfo> userInfo = loadUserInfoAsync(orgRid, userRid);
        return Observable.zip(mgsObser, userInfo, this::createUserDetails);
    }

    private UserDetails createUserDetails(User user, UserInfo info) {
        return new UserDetails(user, info);
    }

    /**
     * Non-static inner class pairing one user with its info for the GetUserEvent; either field may
     * be null.
     */
    class UserDetails {
        private final User user;
        private final UserInfo info;

        UserDetails(User user, UserInfo info) {
            this.user = user;
            this.info = info;
        }

        boolean hasUser() {
            return user != null;
        }

        User getUser() {
            return user;
        }

        UserInfo getInfo() {
            return info;
        }
    }

    /**
     * Boxed Boolean so it fits the filter predicate in searchUsers.
     */
    private static Boolean matchesName(final String query, final User user) {
        return SearchUtils.containsIgnoreCase(user.getName(), query);
    }

    /**
     * Used on server results, which carry their own blocked flag.
     */
    private static Boolean isNotBlocked(final User user) {
        return !user.isBlocked();
    }

    /**
     * Logging helpers; each only writes an error or debug line with the organization id and
     * detail, and does not change the stream.
     */
    private static void logBlockedSearchFailure(final int orgRid, final Throwable e) {
        TPLog.error(TAG, "[searchBlockedUsers] failed[%s]: %s", orgRid, e);
    }

    private static void logUnblockedSearchFailure(final int orgRid, final Throwable e) {
        TPLog.error(TAG, "[searchUnblockedUsers] failed[%s]: %s", orgRid, e);
    }

    private static void logLocalUnblockedFound(final int orgRid, final List<User> users) {
        TPLog.debug(TAG, "[localUnblocked] found[%s]: %s", orgRid, users.size());
    }

    private static void logLocalUnblockedFailure(final int orgRid, final Throwable e) {
        TPLog.error(TAG, "[localUnblocked] failed[%s]: %s", orgRid, e);
    }

    private static void logRemoteUnblockedFound(final int orgRid, final List<User> users) {
        TPLog.debug(TAG, "[remoteUnblocked] found[%s]: %s", orgRid, users.size());
    }

    private static void logRemoteUnblockedFailure(final int orgRid, final Throwable e) {
        TPLog.error(TAG, "[remoteUnblocked] failed[%s]: %s", orgRid, e);
    }

    private static void logGlobalSearchFailure(final int orgRid, final String query, final Throwable e) {
        TPLog.error(TAG, "[searchGlobally] failed[%s]: %s (%s)", orgRid, e, query);
    }

    /**
     * Package-private static helpers used in the fire-and-forget calls, whose errors are then
     * swallowed by onErrorResumeNext.
     */
    static void logBlockUserFailure(final int orgRid, final int userRid, final Throwable e) {
        TPLog.error(TAG, "[blockUser] orgRid: %s, userRid: %s; failed: %s", orgRid, userRid, e);
    }

    static void logUnblockUserFailure(final int orgRid, final int userRid, final Throwable e) {
        TPLog.error(TAG, "[unblockUser] orgRid: %s, userRid: %s; failed: %s", orgRid, userRid, e);
    }

    static void logGetUserInfoFailure(final int orgRid, final int userRid, final Throwable e) {
        TPLog.error(TAG, "[getUserInfo] orgRid: %s, userRid: %s; failed: %s", orgRid, userRid, e);
    }

    /**
     * Called when the server request for missing user info fails, before the error reaches
     * loadUserDetails.
     */
    static void logObtainUserInfoFailure(final int orgRid, final int userRid, final Throwable e) {
        TPLog.error(TAG, "[obtainUserInfo] orgRid: %s, userRid: %s; failed: %s", orgRid, userRid, e);
    }
}
