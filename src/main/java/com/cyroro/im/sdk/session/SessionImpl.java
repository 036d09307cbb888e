package com.cyroro.im.sdk.session;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.cyroro.im.common.RxAsync;
import com.cyroro.im.common.Subscriptions;
import com.cyroro.im.common.rx.retry.RetryFilter;
import com.cyroro.im.common.rx.retry.RxRetryWhen;
import com.cyroro.im.java.sdk.protocol.AuthData;
import com.cyroro.im.java.sdk.protocol.FakeProtocolError;
import com.cyroro.im.java.sdk.protocol.RpcErrorException;
import com.cyroro.im.java.sdk.protocol.SessionNotStartedException;
import com.cyroro.im.java.sdk.protocol.UpdatesManager;
import com.cyroro.im.java.tl.api.models.TLErrorUnauthorizedAccount;
import com.cyroro.im.java.tl.api.models.TLErrorUnauthorizedUser;
import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.api.models.account.TLGetNotifySettingsResponse;
import com.cyroro.im.java.tl.api.models.config.TLConfig;
import com.cyroro.im.java.tl.api.models.contacts.TLContacts;
import com.cyroro.im.java.tl.api.models.conversation.TLConversations;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLType;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.network.NetworkManager;
import com.cyroro.im.sdk.session.exception.ContextNotFoundException;
import com.cyroro.im.sdk.session.exception.OrganizationNotFoundException;
import com.cyroro.im.sdk.session.util.SessionUtilz;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.Scheduler;
import rx.subjects.BehaviorSubject;

/**
 * Implementation of {@link SessionExt}. Manages the session context, the synchronization of the account
 * and organizations and the online state. Session work runs on the {@link Scheduler} given in the constructor.
 */
@SuppressLint("UseSparseArrays")
public class SessionImpl extends UpdatesDelegate implements SessionExt {

    private static final String TAG = "TPSession";

    /**
     * Seconds given to awaitContext and callWhenOrgReady as their wait limit.
     */
    public static final int CALL_TIMEOUT_SEC = 10;
    /**
     * Seconds between retries in every retryForever chain here.
     */
    public static final int REMOTE_EXCEPTION_DELAY_SEC = 2;

    private final Subscriptions subscriptions = new Subscriptions();

    private final BehaviorSubject<TPContext> contextSubject = BehaviorSubject.n();
    private final BehaviorSubject<Organizations> organizationsSubject = BehaviorSubject.n();
    private final BehaviorSubject<Integer> onlineExpireSubject = BehaviorSubject.n();

    private final TPContextProvider contextProvider;
    private final StateHandler stateHandler;
    private final EnvironmentStore environmentStore;
    private final SessionStore sessionStore2;
    private final MTAuthenticationStatusProvider authStatusProvider;
    private final Scheduler scheduler2;

    private final NetworkManager networkManager;
    private final TPSessionListener sessionListener;

    private final AtomicBoolean started = new AtomicBoolean(false);

    public SessionImpl(
            NetworkManager networkManager,
            TPContextProvider contextProvider,
            StateHandler stateHandler,
            EnvironmentStore environmentStore,
            SessionStore sessionStore2,
            MTAuthenticationStatusProvider mtAuthenticationStatusProvider,
            Scheduler scheduler2
    ) {
        super(stateHandler, sessionStore2, scheduler2);
        this.networkManager = networkManager;
        this.contextProvider = contextProvider;
        this.stateHandler = stateHandler;
        this.environmentStore = environmentStore;
        this.sessionStore2 = sessionStore2;
        this.authStatusProvider = mtAuthenticationStatusProvider;
        this.scheduler2 = scheduler2;
        this.sessionListener = new TPSessionListener(scheduler2);
    }

    @Override
    public Observable<Boolean> isConnected() {
        return sessionListener.observeConnected();
    }

    @Override
    public <Res extends TLType, Req extends TLCall<Res>> Observable<Res> send(
            final SessionCall<Res, Req> call
    ) {
        return Observable.a(() -> callAccount(call));
    }

    private <Res extends TLType, Req extends TLCall<Res>> Observable<Res> callAccount(
            final SessionCall<Res, Req> call
    ) {
        // Calls made before start() or after stop() get SessionNotStartedException instead of
        // waiting for a context.
        if (!started.get()) {
            return Observable.b(new SessionNotStartedException("SessionImpl is not started"));
        }

        return awaitContext("postAccount")
                .d(context -> sendCall(call, context));
    }

    private <Res extends TLType, Req extends TLCall<Res>> Observable<Res> sendCall(
            SessionCall<Res, Req> call,
            TPContext context
    ) {
        return SessionUtilz.send(context, call);
    }

    @Override
    public <Res extends TLType, Req extends TLCall<Res> & TLOrganizationRequest> Observable<Res> sendInOrganization(
            final SessionCall<Res, Req> call
    ) {
        return Observable.a(() -> callWhenOrgReady(call));
    }

    // region Organizations

    private <Res extends TLType, Req extends TLCall<Res> & TLOrganizationRequest> Observable<Res> callWhenOrgReady(
            final SessionCall<Res, Req> call
    ) {
        if (!started.get()) {
            return Observable.b(new SessionNotStartedException("SessionImpl is not started"));
        }

        // Same pattern as awaitContext, for organizations: OrganizationNotFoundException with the
        // requested rid is passed for the CALL_TIMEOUT_SEC limit.
        return organizationsSubject
                .b(this::hasOrganizations)
                .b(1)
                .a(CALL_TIMEOUT_SEC, TimeUnit.SECONDS,
                        Observable.b(new OrganizationNotFoundException(call.getOrganizationRid())),
                        scheduler2)
                .d(organizations -> callWithOrganizations(call, organizations));
    }

    private Boolean hasOrganizations(@Nullable Organizations organizations) {
        return isPresent(organizations, "postUser", "orgs");
    }

    private <Res extends TLType, Req extends TLCall<Res> & TLOrganizationRequest> Observable<Res>
    callWithOrganizations(SessionCall<Res, Req> call, Organizations organizations) {
        // The organization is looked up by the rid carried in the call, so the call is sent with
        // that organization's token.
        OrgData organization = organizations.getOrganization(call.getOrganizationRid());

        return awaitContext("postUser")
                .d(context -> sendOrgCall(organization, call, context));
    }

    private <Res extends TLType, Req extends TLCall<Res> & TLOrganizationRequest> Observable<Res>
    sendOrgCall(OrgData organization, SessionCall<Res, Req> call, TPContext context) {
        return SessionUtilz.sendInOrganization(context, organization.getToken(), call);
    }

    // endregion

    // region Session: start

    @Override
    public void start() {
        RxAsync
                .of(scheduler2)
                .execute(this::startSession);
    }

    /**
     * Runs on scheduler2 through start(). A second call while started only logs a warning.
     */
    @VisibleForTesting
    final void startSession() {
        TPLog.info(TAG, "[start] no args");

        if (started.get()) {
            TPLog.warn(TAG, "[start] skip; already started");
            return;
        }
        // The flag is set before the network check, so without a network the session still counts
        // as started. Calls made meanwhile pass the started check and wait in awaitContext instead
        // of failing with SessionNotStartedException.
        started.set(true);

        Organizations orgs = sessionStore2.getOrganizations();
        Integer onlineExpireTimeout = sessionStore2.getOnlineExpireTimeout();
        TPLog.info(TAG, "[start] restored orgs: %s, onlineExpireTimeout: %s",
                orgs, onlineExpireTimeout);
        // Restored values are published before any subscription is set up, so waiting calls and
        // the online chain can use them without a network round trip.
        this.organizationsSubject.b_(orgs);
        this.onlineExpireSubject.b_(onlineExpireTimeout);

        subscriptions.init();

        // Connectivity is watched before the early return below, so a session started offline
        // still reaches doStart once onNetworkChanged reports a connection.
        observeNetwork();

        if (!this.networkManager.isConnected()) {
            TPLog.warn(TAG, "[start] skip; no network connection");
            return;
        }

        doStart();
    }

    /**
     * Requests or reuses the context in slot 2. setupContext then starts the RPC session, and also
     * the file session and syncs if authenticated.
     */
    private void doStart() {
        TPLog.info(TAG, "[doStart] no args");

        subscriptions.addOngoing(2, observeContext()
                .a(scheduler2)
                .a(this::setupContext, SessionImpl::logStartError)
        );
    }

    private void setupContext(TPContext context) {
        TPLog.info(TAG, "[doStart] context: %s", context);
        context.getUpdatesManager().addListener(this);

        // Removing the listener first keeps sessionListener registered once when setupContext runs
        // again for the same context after a reconnect.
        context.getRpcSession().removeListener(sessionListener);
        context.getRpcSession().addListener(sessionListener);
        context.getRpcSession().start();

        loadConfig();

        if (this.authStatusProvider.isAuthenticated()) {
            context.getFileSession().start();
            // Organizations are loaded from the server only when none were restored from
            // sessionStore2 in startSession.
            if (this.organizationsSubject.o() == null) {
                loadOrganizations();
            }
            syncAccount(context);
            syncUsers(context);
        }
    }

    @VisibleForTesting
    static void logStartError(Throwable err) {
        TPLog.error(TAG, "[start] failed: %s", err);
    }

    // endregion

    // region Session: stop

    @Override
    public void stop() {
        RxAsync
                .of(scheduler2)
                .execute(this::stopSession);
    }

    /**
     * Runs on scheduler2 through stop(). Cleanup uses the current context, if any, and keeps it
     * cached for the next start.
     */
    @VisibleForTesting
    final void stopSession() {
        TPLog.info(TAG, "[stop] no args");

        if (!started.get()) {
            TPLog.warn(TAG, "[stop] skip; not started");
            return;
        }
        started.set(false);

        // Slot 1 holds the connectivity watcher and is removed only here. doStop leaves it in
        // place, because a network loss also calls doStop and the watcher must stay to call
        // doStart again on reconnect.
        subscriptions.removeOngoing(1);

        doStop();
    }

    private void doStop() {
        TPLog.info(TAG, "[doStop] no args");

        // Removes the context, config, organizations, account and users slots. Slot 1 (network)
        // and slot 8 (online) are not touched here.
        subscriptions.removeOngoing(2);
        subscriptions.removeOngoing(5);
        subscriptions.removeOngoing(4);
        subscriptions.removeOngoing(6);
        subscriptions.removeOngoing(7);

        cleanupContext(this.contextSubject.o());
    }

    private void cleanupContext(TPContext context) {
        TPLog.info(TAG, "[doStop] context: %s", context);

        if (context != null) {
            context.getFileSession().stop();
            context.getRpcSession().stop();
            context.getRpcSession().removeListener(sessionListener);
            context.getUpdatesManager().addListener(null);
        }
    }

    // endregion

    // region Session: selectEnvironment

    @Override
    public void selectEnvironment(int env) {
        RxAsync.of(scheduler2).execute(() -> doSelectEnvironment(env));
    }

    /**
     * Drops every subscription and the current context, stores the new environment, then starts
     * again.
     */
    private void doSelectEnvironment(int env) {
        TPLog.info(TAG, "[selectEnv] env: %s", env);

        // Same order as onUnauthenticated: started goes false first, so the start() at the end
        // runs a full startSession against the new environment.
        started.set(false);
        this.subscriptions.unsubscribeAll();

        this.environmentStore.setEnvironment(env);

        TPContext context = this.contextSubject.o();
        TPLog.info(TAG, "[selectEnv] context: %s", context);
        if (context != null) {
            cleanupContext(context);
            // The endpoints cache is cleared only when the context is dropped for good, here and
            // in onUnauthenticated, not on a plain stop.
            context.getEndpointsCache().clear();
            this.contextSubject.b_(null);
        }

        start();
    }

    // endregion

    // region Session: setOrganizations

    @Override
    public void setOrganizations(Organizations organizations) {
        RxAsync.of(scheduler2).execute(() -> onAuthenticated(organizations));
    }

    /**
     * Ignored when not started. Otherwise saves and publishes the organizations, then restarts
     * file work and the account, users and online syncs if a context exists.
     */
    private void onAuthenticated(Organizations organizations) {
        TPLog.info(TAG, "[onAuthenticated] no args");

        if (!started.get()) {
            TPLog.warn(TAG, "[onAuthenticated] skip; not started");
            return;
        }

        this.sessionStore2.saveOrganizations(organizations);
        this.organizationsSubject.b_(organizations);
        TPLog.info(TAG, "[onAuthenticated] saved orgs: %s", organizations);

        TPContext context = this.contextSubject.o();
        TPLog.info(TAG, "[onAuthenticated] context: %s", context);

        if (context != null) {
            context.getFileSession().stop();

            // Pending file work is cancelled with FakeProtocolError between stop and start, so
            // nothing queued under the previous organizations carries on after the new ones are
            // set.
            context.getFileSession().cancelAll(new FakeProtocolError());
            context.getFileSession().start();

            this.syncAccount(context);
            this.syncUsers(context);
            this.startOnline();
        }
    }

    // endregion

    // region Session: setUnauthenticated

    @Override
    public void setUnauthenticated() {
        RxAsync.of(scheduler2).execute(this::onUnauthenticated);
    }

    /**
     * Clears auth data, stored session, organizations, online timeout and context, then starts
     * again unauthenticated.
     */
    @VisibleForTesting
    final void onUnauthenticated() {
        TPLog.info(TAG, "[onUnauthenticated] no args");

        if (!started.get()) {
            TPLog.warn(TAG, "[onUnauthenticated] skip; not started");
            return;
        }

        boolean isAuthenticated = this.authStatusProvider.isAuthenticated();
        boolean hasAuth = this.sessionStore2.hasSession();
        AuthData authData = this.environmentStore.getAuthData();
        // Nothing to clear when no authentication, no stored session and no auth data are left.
        // This also keeps repeated unauthorized signals from restarting the session each time.
        if (!isAuthenticated && !hasAuth && authData == null) {
            TPLog.warn(TAG, "[onUnauthenticated] skip; already cleared; " +
                    "authenticated: %s, hasOrgs: %s, authData: %s", isAuthenticated, hasAuth, authData);
            return;
        }
        TPLog.info(TAG, "[onUnauthenticated] clear all");

        // started goes false before start() below, so the queued startSession does not hit its
        // "already started" skip and rebuilds everything from the cleared stores.
        started.set(false);
        subscriptions.unsubscribeAll();

        this.environmentStore.clearAuthData();

        this.sessionStore2.clear();
        this.organizationsSubject.b_(null);
        this.onlineExpireSubject.b_(null);

        TPContext context = contextSubject.o();
        TPLog.info(TAG, "[onUnauthenticated] context: %s", context);
        if (context != null) {
            cleanupContext(context);
            context.getEndpointsCache().clear();
            this.contextSubject.b_(null);
        }

        start();
    }

    // endregion

    // region Session: setActive

    @Override
    public void setActive() {
        RxAsync.of(scheduler2).execute(this::onUserActive);
    }

    /**
     * Online is sent only when started and authenticated.
     */
    @VisibleForTesting
    final void onUserActive() {
        TPLog.info(TAG, "[onUserActive] no args");

        if (!started.get()) {
            TPLog.warn(TAG, "[onUserActive] skip; not started");
            return;
        }

        if (!this.authStatusProvider.isAuthenticated()) {
            TPLog.warn(TAG, "[onUserActive] skip; not authenticated");
            return;
        }

        this.startOnline();
    }

    // endregion

    // region Session: setInactive

    @Override
    public void setInactive() {
        RxAsync.of(scheduler2).execute(this::onUserInactive);
    }

    /**
     * Offline is sent only when started and authenticated.
     */
    @VisibleForTesting
    final void onUserInactive() {
        TPLog.info(TAG, "[onUserInactive] no args");

        if (!started.get()) {
            TPLog.warn(TAG, "[onUserInactive] skip; not started");
            return;
        }

        if (!this.authStatusProvider.isAuthenticated()) {
            TPLog.warn(TAG, "[onUserInactive] skip; not authenticated");
            return;
        }

        this.startOffline();
    }

    // endregion

    // region Session: getServerTime

    @Override
    public Observable<Long> getServerTime() {
        return Observable.a(this::requestServerTime);
    }

    /**
     * Waits for a context and reads the server time from its RPC session.
     */
    @VisibleForTesting
    final Observable<Long> requestServerTime() {
        if (!started.get()) {
            return Observable.b(new SessionNotStartedException("SessionImpl is not started"));
        }

        return awaitContext("getServerTime")
                .e(SessionImpl::readServerTime);
    }

    private static Long readServerTime(TPContext context) {
        return context.getRpcSession().getServerTime();
    }

    // endregion

    // region UpdatesDelegate: onOrganizationJoin

    @Override
    protected void onOrganizationJoin(final Integer orgRid, final String orgToken) {
        if (!started.get()) {
            TPLog.warn(TAG, "[onOrganizationJoin] skip; not started");
            return;
        }

        TPLog.debug(TAG, "[onOrganizationJoin] orgRid: %s", orgRid);

        Map<Integer, OrgData> newOrgs = new HashMap<>();
        OrgData newOrg = new OrgData(orgRid, orgToken);

        Organizations original = this.organizationsSubject.o();
        if (original == null) {
            TPLog.warn(TAG, "[onOrganizationJoin] no original orgs");

            original = new Organizations(Collections.emptyMap());
        }

        newOrgs.putAll(original.getOrganizations());
        // The new entry goes in after putAll, so a join for a rid already known replaces its
        // token.
        newOrgs.put(newOrg.getRid(), newOrg);

        // Goes through setOrganizations so the merged set is saved on the scheduler and account,
        // users and online are synced again with it.
        setOrganizations(new Organizations(newOrgs));
    }


    /**
     * Ignored when not started or when no organizations are known.
     */
    @Override
    protected void onOrganizationLeave(final UpdatesManager updatesManager, final Integer orgRid) {
        if (!started.get()) {
            TPLog.warn(TAG, "[onOrganizationLeave] skip; not started");
            return;
        }

        TPLog.debug(TAG, "[onOrganizationLeave] orgRid: %s", orgRid);

        Organizations original = this.organizationsSubject.o();
        if (original == null) {
            TPLog.warn(TAG, "[onOrganizationLeave] skip; no original orgs");
            return;
        }

        Map<Integer, OrgData> newOrgs = new HashMap<>();
        for (OrgData org : original.getAllOrganizations()) {
            // Only the matching org is unregistered from the updates manager. The others are
            // copied into the set that is saved and published below.
            if (org.getRid() == orgRid) {
                TPLog.debug(TAG, "[onOrganizationLeave] unregister: %s", org);

                updatesManager.unregister(org.getRid(), org.getToken());
            } else {
                newOrgs.put(org.getRid(), org);
            }
        }
        Organizations organizations = new Organizations(newOrgs);

        // The org's stored entry is removed before the remaining set is saved and published.
        this.sessionStore2.removeOrganization(orgRid);
        this.sessionStore2.saveOrganizations(organizations);
        this.organizationsSubject.b_(organizations);
    }

    // endregion

    // region Context

    private Observable<TPContext> observeContext() {
        return Observable.a(this::getContext);
    }

    /**
     * Returns the cached context if there is one. Otherwise it asks contextProvider and feeds each
     * new context into contextSubject, which awaitContext also reads.
     */
    @VisibleForTesting
    final Observable<TPContext> getContext() {
        TPContext context = this.contextSubject.o();

        if (context != null) {
            TPLog.info(TAG, "[getContext] existing: %s", context);
            return Observable.b(context);
        }

        TPLog.verbose(TAG, "[getContext] request new");

        return this.contextProvider
                .observeContext()
                .b(SessionImpl::logNewContext)
                .b(this.contextSubject::b_);
    }

    private static void logNewContext(TPContext context) {
        TPLog.info(TAG, "[getContext] new: %s", context);
    }

    /**
     * Waits on contextSubject for a context that is not null, with ContextNotFoundException passed
     * for the CALL_TIMEOUT_SEC limit. name only tags the warning logged by isPresent.
     */
    private Observable<TPContext> awaitContext(String name) {
        return this.contextSubject
                .b(ctx -> checkContext(name, ctx))
                .b(1)
                .a(CALL_TIMEOUT_SEC, TimeUnit.SECONDS, Observable.b(new ContextNotFoundException()), scheduler2);
    }

    private Boolean checkContext(String name, TPContext context) {
        return isPresent(context, name, "context");
    }

    // endregion

    // region Sync: account

    private void syncAccount(final TPContext context) {
        // Slot 6: reads the stored account seq, fills in state if needed, then starts the updates
        // sync from that seq.
        TPLog.info(TAG, "[syncAccount] context: %s", context);

        subscriptions.addOngoing(6, observeLocalSeq()
                .d(localSeq -> syncAccountSeq(context, localSeq))
                .b(remoteSeq -> saveLocalSeq(context, remoteSeq))
                .a(SessionImpl::logAccountSynced, SessionImpl::logAccountError, SessionImpl::logAccountCompleted));
    }

    private Observable<Integer> syncAccountSeq(final TPContext context, final Integer seq) {
        // A positive stored seq is used as is. Zero or a negative value means no local state, so
        // the account state and notify settings are fetched and saved first.
        if (seq > 0) {
            TPLog.info(TAG, "[syncAccount] localSeq: %s", seq);
            return Observable.b(seq);
        }

        TPLog.info(TAG, "[syncAccount] no localSeq(%s)", seq);

        return SessionRequests
                .getState(context)
                .a(scheduler2)
                .e(SessionRequests::getSeq)
                .d(remoteSeq -> fetchAccountState(context, remoteSeq))
                .b(this::saveAccountState)
                .a(SessionImpl::logAccountStateError)
                .h(RxRetryWhen.retryForever(accountRetryFilter(),
                        REMOTE_EXCEPTION_DELAY_SEC, TimeUnit.SECONDS));
    }

    private Observable<Integer> fetchAccountState(TPContext context, Integer localSeq) {
        return SessionRequests
                .getNotifySettings(context)
                .a(scheduler2)
                .b(this::applyNotifySettings)
                .e(settings -> keepSeq(localSeq, settings));
    }

    private void applyNotifySettings(TLGetNotifySettingsResponse settings) {
        TPLog.debug(TAG, "[syncAccount] settings: %s", settings);

        stateHandler.handleAccountState(settings);
    }

    /**
     * The settings are already applied in applyNotifySettings. Only the seq from getState is
     * passed on.
     */
    private static Integer keepSeq(Integer localSeq, TLGetNotifySettingsResponse settings) {
        return localSeq;
    }

    private void saveAccountState(final Integer localSeq) {
        // The same seq is saved as both values, e.g. a remote seq of 42 is stored as (42, 42).
        this.sessionStore2.saveAccountSeq(localSeq, localSeq);
    }

    @VisibleForTesting
    static void logAccountStateError(Throwable err) {
        TPLog.error(TAG, "[syncAccount] state failed: %s", err);
    }

    /**
     * Despite the name, this hands the seq to the updates manager as the point to sync from. It
     * does not write to sessionStore2.
     */
    private static void saveLocalSeq(TPContext context, Integer seq) {
        context.getUpdatesManager().requestSync(seq);
    }

    private static void logAccountSynced(Integer seq) {
        TPLog.info(TAG, "[syncAccount] synced: %s", seq);
    }

    @VisibleForTesting
    static void logAccountError(Throwable err) {
        TPLog.error(TAG, "[syncAccount] failed: %s", err);
    }

    @VisibleForTesting
    static void logAccountCompleted() {
        TPLog.info(TAG, "[syncAccount] completed");
    }

    // endregion

    // region Sync: users

    private void syncUsers(TPContext context) {
        // Slot 7: waits for organizations and runs the seq check and sync once per organization.
        TPLog.info(TAG, "[syncUsers] context: %s", context);

        subscriptions.addOngoing(7, organizationsSubject
                .b(this::hasOrganizationsForSync)
                .b(1)
                .e(Organizations::getAllOrganizations)
                .d(Observable::b)
                .e(orgData -> buildSeqData(orgData))
                .d(seqData -> syncUsersSeq(context, seqData))
                .b(remoteSeqData -> requestUsersSync(context, remoteSeqData))
                .a(SessionImpl::logUsersSynced, SessionImpl::logUsersError, SessionImpl::logUsersCompleted));
    }

    private Boolean hasOrganizationsForSync(@Nullable final Organizations organizations) {
        return isPresent(organizations, "syncUsers", "orgs");
    }

    private Observable<SeqData> syncUsersSeq(final TPContext context, final SeqData seqData) {
        final int orgRid = seqData.getOrgRid();
        final String orgToken = seqData.getOrgToken();
        final int localSeq = seqData.getSeq();

        // Same rule as the account: a positive stored seq per organization skips the state,
        // conversations and contacts fetch for that org.
        if (localSeq > 0) {
            TPLog.info(TAG, "[syncUsers] orgRid: %s, localSeq: %s", orgRid, localSeq);
            return Observable.b(seqData);
        }

        TPLog.info(TAG, "[syncUsers] orgRid: %s, no localSeq(%s)", orgRid, localSeq);

        return SessionRequests
                .getOrganizationState(context, orgRid, orgToken)
                .a(scheduler2)
                .e(SessionRequests::getSeq)
                .d(remoteSeq -> fetchUsers(context, orgRid, orgToken, remoteSeq))
                .b(remoteSeq -> logUsersRemoteSeq(orgRid, remoteSeq))
                .b(remoteSeq -> saveUsersSeq(orgRid, remoteSeq))
                .e(remoteSeq -> createSeqData(orgRid, orgToken, remoteSeq))
                .a(error -> logUsersStateError(orgRid, error))
                .a(error -> handleUsersError(context, orgRid, error))
                .h(RxRetryWhen.retryForever(organizationRetryFilter(),
                        REMOTE_EXCEPTION_DELAY_SEC, TimeUnit.SECONDS))
                .f(error -> skipUsersError(orgRid, error));
    }

    private Observable<Integer> fetchUsers(final TPContext context, final int orgRid, final String orgToken,
            final Integer remoteSeq) {
        return SessionRequests
                .getConversations(context, orgRid, orgToken)
                .a(scheduler2)
                .d(conversations -> fetchContacts(context, orgRid, orgToken, remoteSeq, conversations));
    }

    @VisibleForTesting
    final Observable<Integer> fetchContacts(final TPContext context, final int orgRid, final String orgToken,
            final Integer remoteSeq, final TLConversations tlConversations) {
        return SessionRequests
                .getContacts(context, orgRid, orgToken)
                .a(scheduler2)
                .b(tlContacts -> applyUsers(orgRid, tlConversations, tlContacts))
                .e(tlContacts -> keepRemoteSeq(remoteSeq, tlContacts));
    }

    private void applyUsers(final int orgRid, final TLConversations tlConversations, final TLContacts tlContacts) {
        stateHandler.handleUserState(orgRid, tlContacts, tlConversations);
    }

    /**
     * Contacts and conversations are already applied in applyUsers. Only the seq from
     * getOrganizationState is passed on.
     */
    private static Integer keepRemoteSeq(Integer remoteSeq, TLContacts tlContacts) {
        return remoteSeq;
    }

    private static void logUsersRemoteSeq(int orgRid, Integer remoteSeq) {
        TPLog.info(TAG, "[syncUsers] orgRid: %s, remoteSeq: %s", orgRid, remoteSeq);
    }

    private void saveUsersSeq(int orgRid, Integer remoteSeq) {
        this.sessionStore2.saveOrganizationSeq(orgRid, remoteSeq, remoteSeq);
    }

    private static SeqData createSeqData(int orgRid, String orgToken, Integer seq) {
        return new SeqData(orgRid, orgToken, seq);
    }

    private static void logUsersStateError(int orgRid, Throwable err) {
        TPLog.error(TAG, "[syncUsers] state failed[%s]: %s", orgRid, err);
    }

    private void handleUsersError(TPContext context, int orgRid, Throwable error) {
        handleUnauthorizedUser(error, context.getUpdatesManager(), orgRid);
    }

    private static Observable skipUsersError(int orgRid, Throwable err) {
        TPLog.warn(TAG, "[syncUsers] skip[%s]: %s", orgRid, err);
        return Observable.c();
    }

    private static void requestUsersSync(TPContext context, SeqData seqData) {
        context.getUpdatesManager().requestOrganizationSync(seqData.getOrgRid(), seqData.getOrgToken(),
                seqData.getSeq());
    }

    private SeqData buildSeqData(OrgData orgData) {
        // The local seq comes from sessionStore2 per rid, and syncUsersSeq decides from it whether
        // to fetch.
        int localSeq = this.sessionStore2.getOrganizationSeq(orgData.getRid());
        return new SeqData(orgData.getRid(), orgData.getToken(), localSeq);
    }

    private static void logUsersSynced(SeqData seqData) {
        TPLog.info(TAG, "[syncUsers] synced: %s", seqData);
    }

    @VisibleForTesting
    static void logUsersError(Throwable err) {
        TPLog.error(TAG, "[syncUsers] failed: %s", err);
    }

    @VisibleForTesting
    static void logUsersCompleted() {
        TPLog.info(TAG, "[syncUsers] completed");
    }

    /**
     * An unauthorized-user error for one organization removes only that organization, through
     * onOrganizationLeave.
     */
    private void handleUnauthorizedUser(Throwable throwable, UpdatesManager updatesManager, int orgRid) {
        if (isUnauthorizedUser(throwable)) {
            TPLog.error(TAG, "[handleUnauthorizedUser] detected user isUnauthorized: %s", orgRid);
            onOrganizationLeave(updatesManager, orgRid);
        }
    }

    // endregion

    // region Online: start

    private void startOnline() {
        // Slot 8 is shared with startOffline, so the online and offline chains use one slot and
        // the later call takes it.
        subscriptions.addOngoing(8, onlineExpireSubject
                .b(SessionImpl::logSetOnlineStart)
                .b(this::hasOnlineTimeout)
                .b(1)
                .e(SessionImpl::subtractOnlineMargin)
                .b(SessionImpl::logOnlineInterval)
                .d(this::scheduleOnline)
                .d(this::observeOrganizations)
                .e(Organizations::getAllOrganizations)
                .d(Observable::b)
                .d(this::setOnlineOrg)
                .a(scheduler2)
                .a(SessionImpl::logOnlineSent, SessionImpl::logOnlineError, SessionImpl::logOnlineCompleted));
    }

    @VisibleForTesting
    static void logSetOnlineStart() {
        TPLog.info(TAG, "[setOnline] no args");
    }

    @VisibleForTesting
    final Boolean hasOnlineTimeout(@Nullable final Integer onlineExpireTimeout) {
        return isPresent(onlineExpireTimeout, "setOnline", "onlineExpireTimeout");
    }

    @VisibleForTesting
    static Integer subtractOnlineMargin(final Integer onlineExpireTimeout) {
        // Margin: re-set online state before server expired user's online state.
        final int onlineMargin = 5;
        // The interval is the server timeout minus 5 seconds. A timeout of 60 gives 55, so online
        // is sent again 5 seconds before the server would expire it.
        return onlineExpireTimeout - onlineMargin;
    }

    @VisibleForTesting
    static void logOnlineInterval(Integer onlineInterval) {
        TPLog.info(TAG, "[setOnline] interval: %s sec", onlineInterval);
    }

    private Observable scheduleOnline(Integer onlineInterval) {
        return Observable.a(0L, onlineInterval.intValue(), TimeUnit.SECONDS, scheduler2);
    }

    private Observable<Organizations> observeOrganizations(Long tick) {
        return this.organizationsSubject
                .b(this::hasOrganizationsOnline)
                .b(1);
    }

    private Boolean hasOrganizationsOnline(@Nullable Organizations organizations) {
        return isPresent(organizations, "setOnline", "orgs");
    }

    private Observable setOnlineOrg(OrgData data) {
        return awaitContext("setOnline")
                .d(context -> sendOnline(data, context))
                .b(seq -> logOnlineSend(data))
                .a(err -> logOnlineSendError(data, err))
                .h(RxRetryWhen.retryForever(organizationRetryFilter(),
                        REMOTE_EXCEPTION_DELAY_SEC, TimeUnit.SECONDS))
                .a(err -> logOnlineSkip(data, err))
                .f(SessionImpl::ignoreOnlineError);
    }

    private static Observable sendOnline(OrgData data, TPContext context) {
        return SessionRequests.setOnline(context, data.getRid(), data.getToken());
    }

    private static void logOnlineSend(OrgData data) {
        TPLog.debug(TAG, "[setOnline] send: %s", data);
    }

    private static void logOnlineSendError(OrgData data, Throwable err) {
        TPLog.error(TAG, "[setOnline] send failed[%s]: %s", data.getRid(), err);
    }

    private static void logOnlineSkip(OrgData data, Throwable err) {
        TPLog.error(TAG, "[setOnline] skip[%s]: %s", data.getRid(), err);
    }

    @VisibleForTesting
    static Observable ignoreOnlineError(Throwable err) {
        return Observable.c();
    }

    private static void logOnlineSent(Integer seq) {
        TPLog.debug(TAG, "[setOnline] sent[%s]", seq);
    }

    @VisibleForTesting
    static void logOnlineError(Throwable err) {
        TPLog.error(TAG, "[setOnline] failed: %s", err);
    }

    @VisibleForTesting
    static void logOnlineCompleted() {
        TPLog.info(TAG, "[setOnline] completed");
    }

    // endregion

    // region Online: stop

    private void startOffline() {
        // Sends offline to each known organization once, in slot 8.
        TPLog.info(TAG, "[setOffline] no args");

        subscriptions.addOngoing(8, organizationsSubject
                .b(this::hasOrganizationsOffline)
                .b(1)
                .e(Organizations::getAllOrganizations)
                .d(Observable::b)
                .d(this::setOfflineOrg)
                .a(scheduler2)
                .a(SessionImpl::logOfflineSent, SessionImpl::logOfflineError, SessionImpl::logOfflineCompleted));
    }

    private Boolean hasOrganizationsOffline(@Nullable Organizations organizations) {
        return isPresent(organizations, "setOffline", "orgs");
    }

    private Observable setOfflineOrg(OrgData data) {
        return awaitContext("setOffline")
                .d(context -> sendOffline(data, context));
    }

    private static Observable sendOffline(OrgData data, TPContext context) {
        return SessionRequests.setOffline(context, data.getRid(), data.getToken());
    }

    private static void logOfflineSent(Integer seq) {
        TPLog.debug(TAG, "[setOffline] sent[%s]", seq);
    }

    @VisibleForTesting
    static void logOfflineError(Throwable err) {
        TPLog.error(TAG, "[setOffline] failed: %s", err);
    }

    @VisibleForTesting
    static void logOfflineCompleted() {
        TPLog.info(TAG, "[setOffline] completed");
    }

    // endregion

    // region Requests

    private Observable<Integer> observeLocalSeq() {
        return Observable
                .a(SessionImpl.this::getLocalSeq)
                .b(this.scheduler2);
    }

    @VisibleForTesting
    final Observable getLocalSeq() {
        int localSeq = this.sessionStore2.getAccountSeq();
        return Observable.b(localSeq);
    }

    // endregion

    // region getConfig

    private void loadConfig() {
        TPLog.debug(TAG, "[loadConfig] no args");

        // Runs on every setupContext, whether or not the user is authenticated.
        subscriptions.addOngoing(5, awaitContext("loadOrganizations")
                .d(context -> SessionRequests.getConfig(context))
                .a(scheduler2)
                .a(this::applyConfig, SessionImpl::logConfigError));
    }

    private void applyConfig(TLConfig tlConfig) {
        TPLog.debug(TAG, "[loadConfig] tlConfig: %s", tlConfig);

        // The timeout is published and saved, so a later start can restore it from sessionStore2
        // before the config arrives again.
        Integer onlineExpireTimeout = tlConfig.getUserConfig().getOnlineExpireTimeout();
        this.onlineExpireSubject.b_(onlineExpireTimeout);
        this.sessionStore2.saveOnlineExpireTimeout(onlineExpireTimeout);

        stateHandler.handleConfig(tlConfig);
    }

    @VisibleForTesting
    static void logConfigError(Throwable err) {
        TPLog.error(TAG, "[loadConfig] failed: %s", err);
    }

    // endregion

    // region getOrganizations

    private void loadOrganizations() {
        // Slot 4. Retries every 2 seconds unless the account is unauthorized.
        TPLog.debug(TAG, "[loadOrganizations] no args");

        subscriptions.addOngoing(4, awaitContext("loadOrganizations")
                .d(context -> SessionRequests.getOrganizations(context))
                .a(scheduler2)
                .e(OrganizationsConverter::convert)
                .a(SessionImpl::logLoadOrgsRequestError)
                .h(RxRetryWhen.retryForever(accountRetryFilter(),
                        REMOTE_EXCEPTION_DELAY_SEC, TimeUnit.SECONDS))
                .a(this::applyOrganizations, SessionImpl::logLoadOrgsError));
    }

    @VisibleForTesting
    static void logLoadOrgsRequestError(Throwable err) {
        TPLog.error(TAG, "[loadOrganizations] request failed: %s", err);
    }

    private void applyOrganizations(Organizations organizations) {
        TPLog.debug(TAG, "[loadOrganizations] organizations: %s", organizations);

        this.sessionStore2.saveOrganizations(organizations);
        this.organizationsSubject.b_(organizations);
    }

    @VisibleForTesting
    static void logLoadOrgsError(Throwable err) {
        TPLog.error(TAG, "[loadOrganizations] failed: %s", err);
    }

    // endregion

    // region observeNetwork

    private void observeNetwork() {
        // Slot 1. Only stopSession, selectEnvironment and onUnauthenticated remove it.
        subscriptions.addOngoing(1, networkManager
                .observeConnectivity()
                .a(scheduler2)
                .e()
                .a(this::onNetworkChanged, SessionImpl::logNetworkError));
    }

    /**
     * true runs doStart and false runs doStop. started stays unchanged, so calls keep passing the
     * started check while offline.
     */
    private void onNetworkChanged(Boolean isConnected) {
        TPLog.debug(TAG, "[observeNetwork] connected: %s", isConnected);

        if (isConnected) {
            doStart();
        } else {
            doStop();
        }
    }

    @VisibleForTesting
    static void logNetworkError(Throwable err) {
        TPLog.error(TAG, "[observeNetwork] failed: %s", err);
    }

    // endregion

    // region Error handling

    @VisibleForTesting
    final boolean isNotUnauthorizedAccount(Throwable err) {
        return !isUnauthorizedAccount(err);
    }

    /**
     * Retry predicate for account-level requests: every error is retried except an
     * RpcErrorException carrying TLErrorUnauthorizedAccount.
     */
    private RetryFilter accountRetryFilter() {
        return this::isNotUnauthorizedAccount;
    }

    @VisibleForTesting
    final boolean isNotUnauthorizedUser(Throwable err) {
        return !isUnauthorizedUser(err);
    }

    /**
     * Retry predicate for organization-level requests: every error is retried except an
     * RpcErrorException carrying TLErrorUnauthorizedUser.
     */
    private RetryFilter organizationRetryFilter() {
        return this::isNotUnauthorizedUser;
    }

    private boolean isUnauthorizedAccount(Throwable thr) {
        return thr instanceof RpcErrorException &&
                ((RpcErrorException) thr).getError() instanceof TLErrorUnauthorizedAccount;
    }

    private boolean isUnauthorizedUser(Throwable thr) {
        return thr instanceof RpcErrorException &&
                ((RpcErrorException) thr).getError() instanceof TLErrorUnauthorizedUser;
    }

    /**
     * Returns false for null with a warning. The subjects get null after sign-out, and null must
     * not count as ready orgs, context or timeout.
     */
    private boolean isPresent(Object obj, String tag, String name) {
        if (obj == null) {
            TPLog.warn(TAG, "[%s] %s is null", tag, name);
            return false;
        }

        return true;
    }

    // endregion

}
