/*
 * Runs the sign-in lifecycle against a server session: sending and cancelling verification codes,
 * authorizing, reloading the current account, registering a user in an organization, leaving an
 * organization, logging out and wiping local data. Requests go out through SessionExt, and most
 * replies are observed on the injected scheduler. Replies are written into DAOs reached through a
 * lazily built DaoManager. Most results are reported as RxBus events rather than returned; only
 * sendCode and registerUserInOrganization hand an Observable back to the caller. authorizeAccount
 * and loadCurrentAccount share the same post-login steps, and logout asks the server first and
 * then runs performLogout, which clears every local store and then the session.
 */
package com.cyroro.im.sdk.service;

import android.content.Context;

import com.cyroro.im.common.rx.retry.RxRetryWhen;
import com.cyroro.im.java.sdk.protocol.RpcErrorException;
import com.cyroro.im.java.tl.api.models.TLAccount;
import com.cyroro.im.java.tl.api.models.TLError;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestChannelNonEmpty;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestChatNonEmpty;
import com.cyroro.im.java.tl.api.models.TLErrorForbiddenLastOrganizationSuperAdmin;
import com.cyroro.im.java.tl.api.models.auth.TLAuthorization;
import com.cyroro.im.java.tl.api.models.auth.TLLogoutResponse;
import com.cyroro.im.java.tl.api.models.auth.TLSentCode;
import com.cyroro.im.java.tl.api.requests.account.TLGetCurrentAccount;
import com.cyroro.im.java.tl.api.requests.auth.TLAuthorizeAccount;
import com.cyroro.im.java.tl.api.requests.auth.TLCancelCodeDelivery;
import com.cyroro.im.java.tl.api.requests.auth.TLLogOut;
import com.cyroro.im.java.tl.api.requests.auth.TLRegisterUser;
import com.cyroro.im.java.tl.api.requests.auth.TLSendCode;
import com.cyroro.im.java.tl.api.requests.organization.TLLeaveOrganization;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.None;
import com.cyroro.im.model.account.Account;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.contacts.PhoneContactsManager;
import com.cyroro.im.sdk.converter.AccountConverter;
import com.cyroro.im.sdk.converter.EntityConverters;
import com.cyroro.im.sdk.converter.MembershipConverter;
import com.cyroro.im.sdk.converter.UserLinkConverter;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.dao.MeStore;
import com.cyroro.im.sdk.event.LoginEvent;
import com.cyroro.im.sdk.event.LogoutErrorEvent;
import com.cyroro.im.sdk.event.LogoutEvent;
import com.cyroro.im.sdk.event.OrganizationJoinEvent;
import com.cyroro.im.sdk.event.OrganizationLeaveEvent;
import com.cyroro.im.sdk.event.SentCodeResponse;
import com.cyroro.im.sdk.file.download.DownloadManager;
import com.cyroro.im.sdk.file.upload.UploadManager;
import com.cyroro.im.sdk.image.TPImageCache;
import com.cyroro.im.sdk.interactor.ContactInteractor;
import com.cyroro.im.sdk.model.factory.OrganizationFactory;
import com.cyroro.im.sdk.session.OrganizationsFactory;
import com.cyroro.im.sdk.session.SessionCall;
import com.cyroro.im.sdk.session.SessionExt;
import com.cyroro.im.sdk.unread.UnreadListener;
import com.cyroro.im.sdk.util.RxBus;
import com.cyroro.im.sdk.util.TempFileUtil;

import dagger.Lazy;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Scheduler;

public class AuthServiceImpl implements AuthService {

    private final UnreadListener unreadListener;

    private final MessagesInteractor messagesInteractor;
    private final ContactInteractor contactInteractor;

    private final UploadManager uploadManager;
    private final PhoneContactsManager phoneContactsManager;
    private final DownloadManager downloadManager;
    /**
     * Wrapped in Lazy so the DaoManager is only built on the first get(); every use goes through
     * get() rather than caching the instance.
     */
    private final Lazy<DaoManager> daoManager;

    /**
     * Used for observeOn in most chains, for subscribeOn in clearData, and as the timing scheduler
     * for the sendCode retries.
     */
    private final Scheduler scheduler;

    private final SessionExt session;
    private final Context context;

    public AuthServiceImpl(Context context,
                           UploadManager uploadManager,
                           DownloadManager downloadManager,
                           PhoneContactsManager phoneContactsManager,
                           Lazy<DaoManager> daoManager,
                           SessionExt session,
                           MessagesInteractor messagesInteractor, ContactInteractor contactInteractor,
                           UnreadListener unreadListener,
                           Scheduler scheduler) {

        this.context = context;
        this.uploadManager = uploadManager;
        this.downloadManager = downloadManager;
        this.phoneContactsManager = phoneContactsManager;
        this.daoManager = daoManager;
        this.session = session;
        this.messagesInteractor = messagesInteractor;
        this.contactInteractor = contactInteractor;
        this.unreadListener = unreadListener;

        this.scheduler = scheduler;
    }

    @Override
    public void clearData() {
        TPLog.warn("AuthService", "[clearData] no args");

        // defer makes clearAll run at subscription time, so subscribeOn moves it onto the
        // scheduler thread. onErrorResumeNext(empty) swallows a failure after it is logged; this
        // matters because subscribe has no error callback. On failure the chain completes empty,
        // so the completed log is written only on success.
        Observable.defer(this::clearLocalData)
                .doOnError(AuthServiceImpl::logClearDataError)
                .onErrorResumeNext(Observable.empty())
                .subscribeOn(scheduler)
                .observeOn(scheduler)
                .subscribe(AuthServiceImpl::logClearDataCompleted);
    }

    /**
     * Clears synchronously when called and then emits a single None, which is what lets the
     * subscriber log completion.
     */
    final Observable<None> clearLocalData() {
        daoManager.get().clearAll();
        return Observable.just(None.EMPTY);
    }

    static void logClearDataError(Throwable throwable) {
        TPLog.error("AuthService", "[clearData] failed: %s", throwable);
    }

    private static void logClearDataCompleted(None none) {
        TPLog.warn("AuthService", "[clearData] completed");
    }


    @Override
    public Observable<SentCodeResponse> sendCode(final String phone) {
        // Uses the language code of the device's default locale, for example "en", so the server
        // can pick the message language.
        String language = Locale.getDefault().getLanguage();
        TLSendCode request = new TLSendCode(phone, 0, 0, language);

        // doOnError sits before retryWhen, so every failed attempt is logged, including ones that
        // are then retried. doOnNext sits after it, so only the reply that finally succeeds is
        // logged. retryLinear(3) decides when and how often to resubscribe, with the waits run on
        // the scheduler.
        return session.send(SessionCall.ofWithAck(request))
                .observeOn(scheduler)
                .doOnSubscribe(() -> logSendCodeSubscribed(phone))
                .doOnError(throwable -> logSendCodeError(phone, throwable))
                .retryWhen(RxRetryWhen.retryLinear(3), scheduler)
                .doOnNext(sentCode -> logSendCodeCompleted(phone, sentCode))
                .doOnUnsubscribe(() -> logSendCodeUnsubscribed(phone))
                .map(sentCode -> toSentCodeResponse(phone, sentCode));
    }

    private static void logSendCodeSubscribed(String phone) {
        TPLog.warn("AuthService", "[sendCode] subscribed[%s]", phone);
    }

    private static void logSendCodeError(String phone, Throwable throwable) {
        TPLog.error("AuthService", "[sendCode] error: %s {phone: %s}", throwable, phone);
    }

    static void logSendCodeCompleted(String phone, TLSentCode sentCode) {
        TPLog.warn("AuthService", "[sendCode] completed: %s {phone: %s}", sentCode, phone);
    }

    private static void logSendCodeUnsubscribed(String phone) {
        TPLog.warn("AuthService", "[sendCode] unsubscribed[%s]", phone);
    }

    /**
     * Keeps the phone and the code hash together; authorizeAccount and cancelCodeDelivery later
     * take them back as arguments.
     */
    static SentCodeResponse toSentCodeResponse(String phone, TLSentCode sentCode) {
        return new SentCodeResponse(phone, sentCode.getPhoneRegistered(), sentCode.getPhoneCodeHash());
    }


    @Override
    public void authorizeAccount(String phone, String phoneCodeHash, String code) {
        // the verification code is masked so it never reaches the log
        TPLog.warn("AuthService", "[authorizeAccount] phone: %s, codeHash: %s, code: %s", phone, phoneCodeHash, "***");
        TLAuthorizeAccount request = new TLAuthorizeAccount(phone, phoneCodeHash, code);

        // storeAccount must run first: it persists the account and sets the signed-in flag that
        // performLogout checks. doOnError sees only failures of the request itself. An exception
        // thrown by a later step skips the remaining steps and goes straight to
        // postLoginErrorEvent. Either way the caller learns the outcome from a LoginEvent on
        // RxBus.
        session.send(SessionCall.of(request))
                .observeOn(scheduler)
                .doOnError(throwable -> logAuthorizeAccountError(phone, phoneCodeHash, code,
                        throwable))
                .doOnNext(AuthServiceImpl::onAuthorized)
                .map(TLAuthorization::getAccount)
                .doOnNext(this::storeAccount)
                .doOnNext(this::updateOrganizations)
                .doOnNext(this::syncPhoneContacts)
                .doOnNext(this::resetUnreadCount)
                .subscribe(AuthServiceImpl::postLoginEvent, AuthServiceImpl::postLoginErrorEvent);
    }

    private static void logAuthorizeAccountError(String phone,
                                                 String phoneCodeHash, String code,
                                                 Throwable throwable) {
        // The code is masked here too, so a failed login does not leak it into the error log.
        TPLog.error("AuthService", "[authorizeAccount] failed: %s {phone: %s, codeHash: %s, code: %s}", throwable, phone, phoneCodeHash, "***");
    }

    private static void onAuthorized(TLAuthorization authorization) {
    }


    /**
     * Replaces the session's organization set with the one built from the account that was just
     * received.
     */
    private void updateOrganizations(TLAccount account) {
        session.setOrganizations(OrganizationsFactory.fromAccount(account));
    }

    /**
     * Only notifies unreadListener of the login; the account parameter just fits the doOnNext
     * signature.
     */
    private void resetUnreadCount(TLAccount account) {
        unreadListener.onLogin();
    }

    /**
     * A LoginEvent without a throwable means success; the error variant below carries the failure.
     */
    private static void postLoginEvent(TLAccount account) {
        RxBus.getInstance().post(new LoginEvent());
    }

    static void postLoginErrorEvent(Throwable throwable) {
        RxBus.getInstance().post(new LoginEvent(throwable));
    }

    @Override
    public void loadCurrentAccount() {
        // The server reply is already a TLAccount, so there is no getAccount mapping. As in
        // authorizeAccount, a failure in the request or in any store step ends in a LoginEvent
        // that carries the error.
        TPLog.debug("AuthService", "[loadCurrentAccount] no args");

        // The same chain as in authorizeAccount, applied to the current account returned by the
        // server.
        session.send(SessionCall.of(new TLGetCurrentAccount()))

                .observeOn(scheduler)
                .doOnError(AuthServiceImpl::logLoadCurrentAccountError)
                .doOnNext(this::storeAccount)
                .doOnNext(this::refreshOrganizations)
                .doOnNext(this::syncPhoneContacts)
                .doOnNext(this::resetUnreadCountOnLoad)
                .subscribe(AuthServiceImpl::postLoginEventOnLoad, AuthServiceImpl::postLoginErrorEventOnLoad);
    }

    private static void logLoadCurrentAccountError(Throwable throwable) {
        TPLog.error("AuthService", "[loadCurrentAccount] failed: %s", throwable);
    }


    private void refreshOrganizations(TLAccount account) {
        session.setOrganizations(OrganizationsFactory.fromAccount(account));
    }

    final void resetUnreadCountOnLoad(TLAccount tlAccount) {
        unreadListener.onLogin();
    }

    private static void postLoginEventOnLoad(TLAccount account) {
        RxBus.getInstance().post(new LoginEvent());
    }

    private static void postLoginErrorEventOnLoad(Throwable throwable) {
        RxBus.getInstance().post(new LoginEvent(throwable));
    }


    @Override
    public Observable<User> registerUserInOrganization(String firstName, String lastName, int organizationId) {
        TPLog.warn("AuthService", "[registerUserInOrganization] firstName: %s, lastName: %s, organizationId: %s", firstName, lastName, organizationId);
        // The organization id goes first in the request, ahead of the two name fields.
        TLRegisterUser request = new TLRegisterUser(organizationId, firstName, lastName);

        // Nothing is posted on success; the caller gets the User through the returned Observable.
        // The trailing doOnError also posts an OrganizationJoinEvent and still passes the error on
        // to the subscriber. It sits last, so it also covers failures thrown by storeAccount or
        // findUser.
        return session.send(SessionCall.of(request))

                .observeOn(scheduler)
                .doOnError(throwable -> logRegisterUserError(firstName, lastName,
                        organizationId, throwable))
                .doOnNext(AuthServiceImpl::onRegistered)
                .map(TLAuthorization::getAccount)
                .doOnNext(this::storeAccount)
                .map(account -> findUser(organizationId, account))
                .doOnError(AuthServiceImpl::postOrganizationJoinError);
    }

    private static void logRegisterUserError(String firstName, String lastName, int organizationId,
                                             Throwable throwable) {
        TPLog.error("AuthService", "[registerUserInOrganization] failed: %s {firstName: %s, lastName: %s, organizationId: %s}", throwable, firstName, lastName, organizationId);
    }


    private static void onRegistered(TLAuthorization authorization) {
    }

    /**
     * Reads the user that the DAO returns for organizationId, after storeAccount has saved
     * account.getUsers(). The account argument is not consulted.
     */
    private User findUser(int organizationId, TLAccount account) {
        return daoManager.get().getUser(organizationId);
    }

    private static void postOrganizationJoinError(Throwable throwable) {
        RxBus.getInstance().post(new OrganizationJoinEvent(throwable));
    }

    @Override
    public void logout(boolean force) {
        TPLog.warn("AuthService", "[logout] force: %s", force);

        // Uses the static MeStore check, so calling logout a second time after a completed logout
        // only logs and sends nothing.
        if (!MeStore.isSignedInStatic(context)) {
            TPLog.warn("AuthService", "[logout] already logged out");
            return;
        }

        // Wrapping performLogout lets both the success path and the forced failure path run
        // exactly the same cleanup.
        Runnable onCompleteTask = () -> performLogout();

        // The logout request needs an acknowledgement and has a 3_000 ms (3 s) timeout. The
        // cleanup runs on success, or on failure only when force is true.
        session.send(SessionCall.Builder.builder(new TLLogOut())
                .setAckRequired(true)
                .setTimeoutMillis(3_000L)
                .build())
                .observeOn(scheduler)
                .subscribe(response -> onLogoutCompleted(onCompleteTask, response),
                        throwable -> onLogoutError(force, onCompleteTask, throwable));
    }

    /**
     * Guarded by the DAO's signed-in flag, which storeAccount sets, so cleanup runs only for a
     * session that was stored. The account is read before daoManager.clearAll, which would remove
     * it. LogoutEvent is posted before the DAO and image cache are cleared, and session.clear runs
     * last, after every local store.
     */
    final void performLogout() {
        if (!daoManager.get().getMeDao().isSignedIn()) {
            return;
        }

        Account account = daoManager.get().getAccountDao().getAccount();
        if (account != null) {
            // The account rid is turned into text, for example 42 becomes "42", and added back to
            // the phone contacts. This is the reverse of the removal done in syncPhoneContacts.
            String phone = formatId(account.getRid());
            phoneContactsManager.addContact(phone);
        }
        contactInteractor.refreshContacts();
        messagesInteractor.clearHistory();
        MeStore.getInstance(context).clearAll();
        uploadManager.reset();
        downloadManager.reset();
        RxBus.getInstance().post(new LogoutEvent());
        daoManager.get().clearAll();
        TPImageCache.getInstance().clear();
        TempFileUtil.clearTempFiles(context);
        unreadListener.onLogout();

        session.clear();
    }

    private static void onLogoutCompleted(Runnable onCompleteTask, TLLogoutResponse response) {
        TPLog.debug("AuthService", "[logout] completed: %s", response);
        onCompleteTask.run();
    }

    /**
     * With force, a failed or timed-out request still clears local data, so the device ends signed
     * out without server confirmation. Without force, a LogoutErrorEvent is posted only if MeStore
     * still reports a signed-in state.
     */
    private void onLogoutError(boolean force, Runnable onCompleteTask, Throwable throwable) {
        TPLog.error("AuthService", "[logout] failed: %s", throwable);
        if (force) {
            onCompleteTask.run();
        } else {
            if (MeStore.isSignedInStatic(context)) {
                RxBus.getInstance().post(new LogoutErrorEvent(throwable));
            }
        }
    }

    private void syncPhoneContacts(TLAccount account) {
        // Removes the number built from the account id from the phone contacts during login;
        // performLogout adds a number back.
        String phone = formatId(account.getAccountId()); // NOPMD
        phoneContactsManager.removeContact(phone);
    }

    /**
     * An Integer argument resolves to String.valueOf(Object), so 7 gives "7" and null gives the
     * text "null" rather than throwing.
     */
    private String formatId(Integer id) {
        return String.valueOf(id);
    }


    /**
     * Saves in this order: the account, its memberships, user links, users, invited organizations
     * and then joined organizations. The signed-in flag is set last, so it becomes true only once
     * every save before it has returned without throwing.
     */
    private void storeAccount(TLAccount account) {
        Account accountEntity = AccountConverter.create().convert(account);
        daoManager.get().getAccountDao().saveAccount(accountEntity);
        // The converters return untyped Collections, which are passed to the DAO as they are.
        Collection roles = EntityConverters.create(MembershipConverter.create()).convert(account.getRoles());
        daoManager.get().getAccountDao().saveMemberships(roles);
        Collection users = EntityConverters.create(UserLinkConverter.create()).convert(account.getUsers());
        daoManager.get().getAccountDao().saveUserLinks(users);

        daoManager.get().getUsersDao().saveUsers(account.getUsers());

        List<Organization> invitedOrgs = OrganizationFactory.createList(
                account.getInvitedOrganizations());
        daoManager.get().getOrganizationsDao().saveOrganizations(invitedOrgs);

        List<Organization> joinedOrgs = OrganizationFactory.createList(
                account.getJoinedOrganizations());
        daoManager.get().getOrganizationsDao().saveOrganizations(joinedOrgs);

        daoManager.get().getMeDao().setSignedIn(true);
    }


    @Override
    public void leaveOrganization(final int organizationId, boolean force) {
        TPLog.warn("AuthService", "[leaveOrganization] organizationId: %s, force: %s", organizationId, force);
        // The request carries only the force flag; the target organization comes from the
        // organizationId given to ofOrganizationWithAck.
        TLLeaveOrganization request = new TLLeaveOrganization(force);

        // On success the last active organization is reset and the contacts are refreshed, in that
        // order, before completion is logged. Errors go to handleLeaveOrganizationError.
        session.sendInOrganization(SessionCall.ofOrganizationWithAck(request, organizationId))

                .observeOn(scheduler)
                .doOnNext(this::resetOrganization)
                .doOnNext(this::refreshContacts)
                .subscribe(response -> logLeaveOrganizationCompleted(organizationId, force, response),
                        throwable -> onLeaveOrganizationError(organizationId, throwable));

    }

    private void resetOrganization(TPLVoidz response) {
        // Stores -1 as the last active organization in MeStore.
        MeStore.getInstance(context).setLastActiveOrganization(-1);
    }

    private void refreshContacts(TPLVoidz response) {
        contactInteractor.refreshContacts();
    }

    private static void logLeaveOrganizationCompleted(int organizationId, boolean force, TPLVoidz response) {
        TPLog.warn("AuthService", "[leaveOrganization] completed: organizationId: %s, force: %s", organizationId, force);
    }

    private void onLeaveOrganizationError(int organizationId, Throwable throwable) {
        handleLeaveOrganizationError(organizationId, throwable);
    }

    @Override
    public void cancelCodeDelivery(String phone, String phoneCodeHash) {
        TPLog.warn("AuthService", "[cancelCodeDelivery] phone: %s, phoneCodeHash: %s", phone, phoneCodeHash);
        TLCancelCodeDelivery request = new TLCancelCodeDelivery(phone, phoneCodeHash);

        // This chain has no observeOn, so both callbacks run on whatever thread the session emits
        // on. The outcome is only logged; no event is posted.
        session.send(SessionCall.of(request))
                .subscribe(response -> logCancelCodeDeliveryCompleted(phone, phoneCodeHash, response),
                        AuthServiceImpl::logCancelCodeDeliveryError);

    }

    private static void logCancelCodeDeliveryCompleted(String phone, String phoneCodeHash,
                                                       TPLVoidz response) {
        TPLog.warn("AuthService", "[cancelCodeDelivery] completed: phone: %s, phoneCodeHash: %s", phone, phoneCodeHash);
    }

    private static void logCancelCodeDeliveryError(Throwable throwable) {
        TPLog.error("AuthService", "[cancelCodeDelivery] failed: %s", throwable);
    }


    /**
     * Every failure is logged, but an OrganizationLeaveEvent is posted only for an
     * RpcErrorException whose TLError is one of the three checked types. For example, a
     * TLErrorForbiddenLastOrganizationSuperAdmin produces an event with organizationId and the
     * exception, while a timeout or any other error stays only in the log.
     */
    private void handleLeaveOrganizationError(int organizationId, Throwable throwable) { // NOPMD
        TPLog.logException("AuthService", throwable, "[leaveOrganization] failed[%s]: %s", organizationId, throwable);

        if (throwable instanceof RpcErrorException) {
            RpcErrorException error = (RpcErrorException) throwable;
            TLError tlError = error.getError();
            if (tlError instanceof TLErrorBadRequestChatNonEmpty // NOPMD
                    || tlError instanceof TLErrorBadRequestChannelNonEmpty
                    || tlError instanceof TLErrorForbiddenLastOrganizationSuperAdmin) {
                RxBus.getInstance().post(new OrganizationLeaveEvent(organizationId, error));
            }
        }
    }

}
