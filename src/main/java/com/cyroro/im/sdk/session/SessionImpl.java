/*
 * Runs a messaging session on one Scheduler and coordinates the connection context, the
 * organization list, account and per-organization sync, and the periodic online/offline signal.
 * Public entry points such as start, stop, clear, resume and pause post their work to the
 * scheduler, and the started flag gates them and every outgoing call. State lives in three
 * BehaviorSubjects (context, organizations, online expiry), so late subscribers get the latest
 * value and callers can wait for a non-null one. Long-running Rx chains are kept in numbered
 * Subscriptions slots and torn down by slot on network loss, stop, environment switch or clear.
 * After clear or an environment switch, the session starts again from the cleared store.
 */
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
import com.cyroro.im.java.tl.api.models.updates.TLState;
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
     * Upper bound in seconds for waiting on a context (awaitContext) or on a matching organization
     * (callWhenOrgReady) before the call fails.
     */
    public static final int CALL_TIMEOUT_SEC = 10;
    /**
     * Delay in seconds between retries of the remote state, config-free sync and online requests
     * that pass their retry filter.
     */
    public static final int REMOTE_EXCEPTION_DELAY_SEC = 2;

    /**
     * Holds the ongoing subscriptions by numeric slot: 1 network, 2 context setup, 4 organization
     * load, 5 config, 6 account sync, 7 user sync, 8 online or offline signalling.
     */
    private final Subscriptions subscriptions = new Subscriptions();

    /**
     * Latest TPContext, or null when none has been obtained or after it was discarded by an
     * environment switch or clear; awaitContext filters out the null.
     */
    private final BehaviorSubject<TPContext> contextSubject = BehaviorSubject.create();
    /**
     * Latest organization set. It is seeded from sessionStore on start and replaced on server
     * load, authentication, join and leave; null means none are known yet.
     */
    private final BehaviorSubject<Organizations> organizationsSubject = BehaviorSubject.create();
    /**
     * Online expiry timeout in seconds, restored from sessionStore on start and replaced by each
     * loaded config; startOnline waits for the first non-null value.
     */
    private final BehaviorSubject<Integer> onlineExpireSubject = BehaviorSubject.create();

    private final TPContextProvider contextProvider;
    private final StateHandler stateHandler;
    private final EnvironmentStore environmentStore;
    private final SessionStore sessionStore;
    private final MTAuthenticationStatusProvider authStatusProvider;
    private final Scheduler scheduler;

    private final NetworkManager networkManager;
    private final TPSessionListener sessionListener;

    /**
     * Gate checked by every call path and event handler. It is set to true only in startSession
     * and to false by stop, environment switch and clear.
     */
    private final AtomicBoolean started = new AtomicBoolean(false);

    public SessionImpl(
            NetworkManager networkManager,
            TPContextProvider contextProvider,
            StateHandler stateHandler,
            EnvironmentStore environmentStore,
            SessionStore sessionStore,
            MTAuthenticationStatusProvider mtAuthenticationStatusProvider,
            Scheduler scheduler
    ) {
        // The parent receives the same state handler, store and scheduler; its update callbacks
        // reach onOrganizationJoin and onOrganizationLeave below.
        super(stateHandler, sessionStore, scheduler);
        this.networkManager = networkManager;
        this.contextProvider = contextProvider;
        this.stateHandler = stateHandler;
        this.environmentStore = environmentStore;
        this.sessionStore = sessionStore;
        this.authStatusProvider = mtAuthenticationStatusProvider;
        this.scheduler = scheduler;
        // One listener instance is reused across contexts, so setupContext and cleanupContext can
        // remove it from whichever rpc session they handle.
        this.sessionListener = new TPSessionListener(scheduler);
    }

    @Override
    public Observable<Boolean> isConnected() {
        // Connection state comes from the rpc session listener, not from the network manager, so
        // it reflects the session rather than the device link.
        return sessionListener.observeConnected();
    }

    @Override
    public <Res extends TLType, Req extends TLCall<Res>> Observable<Res> send(
            final SessionCall<Res, Req> call
    ) {
        // Deferring moves the started check and context lookup to subscription time, so an
        // Observable built before start still works if it is subscribed afterwards.
        return Observable.defer(() -> callAccount(call));
    }

    private <Res extends TLType, Req extends TLCall<Res>> Observable<Res> callAccount(
            final SessionCall<Res, Req> call
    ) {
        // A session that is not started fails fast instead of waiting out the context timeout.
        if (!started.get()) {
            return Observable.error(new SessionNotStartedException("SessionImpl is not started"));
        }

        // Waits up to CALL_TIMEOUT_SEC for a non-null context and then sends once on it. Later
        // context changes do not resend, because awaitContext takes one value.
        return awaitContext("postAccount")
                .flatMap(context -> sendCall(call, context));
    }

    static <Res extends TLType, Req extends TLCall<Res>> Observable<Res> sendCall(
            SessionCall<Res, Req> call,
            TPContext context
    ) {
        // Account-level calls go through SessionUtilz.observeCall without an organization token,
        // unlike sendOrgCall.
        return SessionUtilz.observeCall(context, call);
    }

    @Override
    public <Res extends TLType, Req extends TLCall<Res> & TLOrganizationRequest> Observable<Res> sendInOrganization(
            final SessionCall<Res, Req> call
    ) {
        // Deferred for the same reason as send: the organization and started checks must run when
        // the caller subscribes.
        return Observable.defer(() -> callWhenOrgReady(call));
    }

    // region Organizations

    private <Res extends TLType, Req extends TLCall<Res> & TLOrganizationRequest> Observable<Res> callWhenOrgReady(
            final SessionCall<Res, Req> call
    ) {
        if (!started.get()) {
            return Observable.error(new SessionNotStartedException("SessionImpl is not started"));
        }

        // Waits for an organization set that contains the call's rid. For example, with rid 7 and
        // only orgs 3 and 5 known, nothing passes the filter, and after 10 s the call fails with
        // OrganizationNotFoundException(7). If org 7 is added by a join within that time, the call
        // proceeds.
        return organizationsSubject
                .filter(organizations -> hasOrganizations(organizations)
                        && organizations.getOrganization(call.getOrganizationRid()) != null)
                .take(1)
                .timeout(CALL_TIMEOUT_SEC, TimeUnit.SECONDS,
                        Observable.error(new OrganizationNotFoundException(call.getOrganizationRid())),
                        scheduler)
                .flatMap(organizations -> callWithOrganizations(call, organizations));
    }

    private Boolean hasOrganizations(@Nullable Organizations organizations) {
        // Treats a null organization set as absent and logs it under the postUser tag.
        return isPresent(organizations, "postUser", "orgs");
    }

    <Res extends TLType, Req extends TLCall<Res> & TLOrganizationRequest> Observable<Res>
    callWithOrganizations(SessionCall<Res, Req> call, Organizations organizations) {
        // Looks the organization up again by rid. When reached from callWhenOrgReady, the filter
        // has already made sure this lookup is non-null.
        OrgData organization = organizations.getOrganization(call.getOrganizationRid());

        return awaitContext("postUser")
                .flatMap(context -> sendOrgCall(organization, call, context));
    }

    static <Res extends TLType, Req extends TLCall<Res> & TLOrganizationRequest> Observable<Res>
    sendOrgCall(OrgData organization, SessionCall<Res, Req> call, TPContext context) {
        // The request is sent with the organization's own token, which is how it gets scoped to
        // that organization.
        return SessionUtilz.observeUserCall(context, organization.getToken(), call);
    }

    // endregion

    // region Session: start

    @Override
    public void start() {
        // The work is posted to the scheduler, so start returns at once, and the started flag is
        // read and written only inside scheduled work.
        RxAsync
                .of(scheduler)
                .execute(this::startSession);
    }

    /**
     * Runs on scheduler through start(). A second call while started only logs a warning.
     */
    @VisibleForTesting
    final void startSession() {
        TPLog.warn(TAG, "[start] no args");

        // Makes start idempotent. Only the first call after a stop, clear or switch does any work.
        if (started.get()) {
            TPLog.warn(TAG, "[start] skip; already started");
            return;
        }
        started.set(true);

        // Restores the last saved organizations and online interval, so organization calls and
        // online signalling can proceed before the server answers again.
        Organizations orgs = sessionStore.getOrganizations();
        Integer onlineExpireTimeout = sessionStore.getOnlineInterval();
        TPLog.warn(TAG, "[start] restored orgs: %s, onlineExpireTimeout: %s",
                orgs, onlineExpireTimeout);
        // A null from the store is published as is. Every filter on this subject treats null as
        // "not yet known".
        this.organizationsSubject.onNext(orgs);
        this.onlineExpireSubject.onNext(onlineExpireTimeout);

        // Prepares the slot container again, since clear and environment switch call
        // unsubscribeAll before starting again.
        subscriptions.init();

        // Network watching is set up before the connectivity check, so a device that starts
        // offline still gets doStart once connectivity reports true.
        observeNetwork();

        if (!this.networkManager.isConnected()) {
            TPLog.warn(TAG, "[start] skip; no network connection");
            return;
        }

        doStart();
    }

    private void doStart() {
        TPLog.warn(TAG, "[doStart] no args");

        // Slot 2 holds context setup. observeContext reuses a cached context or asks the provider
        // for one, and setupContext runs on the scheduler for each emitted context.
        subscriptions.addOngoing(2, observeContext()
                .observeOn(scheduler)
                .subscribe(this::setupContext, SessionImpl::logStartError)
        );
    }

    void setupContext(TPContext context) {
        TPLog.warn(TAG, "[doStart] context: %s", context);
        // Routes organization join and leave updates from this context back to this session.
        context.getUpdatesManager().setListener(this);

        // Removing before adding keeps a single registration when setupContext runs again on the
        // same cached context, for example after the network comes back.
        context.getRpcSession().removeListener(sessionListener);
        context.getRpcSession().addListener(sessionListener);
        context.getRpcSession().start();

        // Config is loaded even without authentication; it supplies the online expiry timeout and
        // the state handler's config.
        loadConfig();

        // File session start, organization load and sync run only for an authenticated user.
        // Otherwise only the rpc session and config are set up.
        if (this.authStatusProvider.isAuthenticated()) {
            context.getFileSession().start();
            // Organizations are loaded from the server only when none were restored from
            // sessionStore in startSession.
            if (this.organizationsSubject.getValue() == null) {
                loadOrganizations();
            }
            // Account and user sync both depend on the context passed here, not on later context
            // changes.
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
        // Posted to the scheduler like start; the stop happens after any work already queued.
        RxAsync
                .of(scheduler)
                .execute(this::stopSession);
    }

    /**
     * Runs on scheduler through stop(). Cleanup uses the current context, if any, and keeps it
     * cached for the next start.
     */
    @VisibleForTesting
    final void stopSession() {
        TPLog.warn(TAG, "[stop] no args");

        // Stop without a prior start only logs, so repeated stops are harmless.
        if (!started.get()) {
            TPLog.warn(TAG, "[stop] skip; not started");
            return;
        }
        started.set(false);

        // The network watch in slot 1 is dropped only on an explicit stop. doStop is also called
        // on network loss, and there the watch must stay to restart on reconnect.
        subscriptions.removeOngoing(1);

        doStop();
    }

    private void doStop() {
        TPLog.warn(TAG, "[doStop] no args");

        // Tears down context setup, config, organization load, account sync and user sync. Their
        // removal order has no data dependency.
        subscriptions.removeOngoing(2);
        subscriptions.removeOngoing(5);
        subscriptions.removeOngoing(4);
        subscriptions.removeOngoing(6);
        subscriptions.removeOngoing(7);

        // The context is not cleared from the subject, so a later start reuses it through
        // getContext.
        cleanupContext(this.contextSubject.getValue());
    }

    private void cleanupContext(TPContext context) {
        TPLog.warn(TAG, "[doStop] context: %s", context);

        // Null is possible when no context was ever obtained; then there is nothing to stop.
        if (context != null) {
            context.getFileSession().stop();
            context.getRpcSession().stop();
            context.getRpcSession().removeListener(sessionListener);
            context.getUpdatesManager().setListener(null);
        }
    }

    // endregion

    // region Session: selectEnvironment

    @Override
    public void switchOrganization(int env) {
        // The environment id is applied on the scheduler, after any queued session work.
        RxAsync.of(scheduler).execute(() -> doSelectEnvironment(env));
    }

    private void doSelectEnvironment(int env) {
        TPLog.warn(TAG, "[selectEnv] env: %s", env);

        // Clearing the flag first makes calls that arrive during the switch fail with
        // SessionNotStartedException instead of using the old environment.
        started.set(false);
        // Cancels every slot, including network and online signalling, because the session is
        // rebuilt from scratch by the start below.
        this.subscriptions.unsubscribeAll();

        // The new environment is stored before start, so the provider builds the next context for
        // it.
        this.environmentStore.setEnvironment(env);

        TPContext context = this.contextSubject.getValue();
        TPLog.warn(TAG, "[selectEnv] context: %s", context);
        // The old context is fully discarded: sessions stopped, endpoints cache cleared, and the
        // subject set to null so getContext asks the provider for a new one.
        if (context != null) {
            cleanupContext(context);
            context.getEndpointsCache().clear();
            this.contextSubject.onNext(null);
        }

        // Queues startSession behind this task. Since the flag is false, it runs the full start
        // path with restored organizations and the network check.
        start();
    }

    // endregion

    // region Session: setOrganizations

    @Override
    public void setOrganizations(Organizations organizations) {
        // Organizations supplied from outside are applied on the scheduler through
        // onAuthenticated; onOrganizationJoin also uses this path.
        RxAsync.of(scheduler).execute(() -> onAuthenticated(organizations));
    }

    private void onAuthenticated(Organizations organizations) {
        TPLog.warn(TAG, "[onAuthenticated] no args");

        // Organizations set before start are dropped entirely, not saved.
        if (!started.get()) {
            TPLog.warn(TAG, "[onAuthenticated] skip; not started");
            return;
        }

        // Saved before publishing, so a restart restores the same set that subscribers saw.
        this.sessionStore.saveOrganizations(organizations);
        this.organizationsSubject.onNext(organizations);
        TPLog.warn(TAG, "[onAuthenticated] saved orgs: %s", organizations);

        TPContext context = this.contextSubject.getValue();
        TPLog.warn(TAG, "[onAuthenticated] context: %s", context);

        // Without a context only the data is stored; syncing waits for the next setupContext.
        if (context != null) {
            context.getFileSession().stop();

            // The file session is stopped, handed a FakeProtocolError, and started again before
            // the account and user sync are rerun.
            context.getFileSession().reportError(new FakeProtocolError());
            context.getFileSession().start();

            this.syncAccount(context);
            this.syncUsers(context);
            // Online signalling restarts so that every organization in the new set is marked
            // online.
            this.startOnline();
        }
    }

    // endregion

    // region Session: setUnauthenticated

    @Override
    public void clear() {
        RxAsync.of(scheduler).execute(this::onUnauthenticated);
    }

    @VisibleForTesting
    final void onUnauthenticated() {
        TPLog.warn(TAG, "[onUnauthenticated] no args");

        if (!started.get()) {
            TPLog.warn(TAG, "[onUnauthenticated] skip; not started");
            return;
        }

        // Clear is skipped only when all three are empty: not authenticated, no stored
        // organizations and no auth data.
        boolean isAuthenticated = this.authStatusProvider.isAuthenticated();
        boolean hasAuth = this.sessionStore.hasOrganizations();
        AuthData authData = this.environmentStore.getAuthData();
        if (!isAuthenticated && !hasAuth && authData == null) {
            TPLog.warn(TAG, "[onUnauthenticated] skip; already cleared; " +
                    "authenticated: %s, hasOrgs: %s, authData: %s", isAuthenticated, hasAuth, authData);
            return;
        }
        TPLog.warn(TAG, "[onUnauthenticated] clear all");

        started.set(false);
        // Drops all slots, including the network watch, since the following start sets them up
        // again.
        subscriptions.unsubscribeAll();

        this.environmentStore.clearAuthData();

        this.sessionStore.clear();
        // Publishing null makes pending organization waits keep waiting (and time out) instead of
        // using the old set.
        this.organizationsSubject.onNext(null);
        this.onlineExpireSubject.onNext(null);

        TPContext context = contextSubject.getValue();
        TPLog.warn(TAG, "[onUnauthenticated] context: %s", context);
        if (context != null) {
            cleanupContext(context);
            context.getEndpointsCache().clear();
            this.contextSubject.onNext(null);
        }

        // Starts again in an unauthenticated state: the restored organizations and interval are
        // now whatever the cleared store returns.
        start();
    }

    // endregion

    // region Session: setActive

    @Override
    public void resume() {
        // Resume marks the user online, but only for a started, authenticated session.
        RxAsync.of(scheduler).execute(this::onUserActive);
    }

    @VisibleForTesting
    final void onUserActive() {
        TPLog.warn(TAG, "[onUserActive] no args");

        if (!started.get()) {
            TPLog.warn(TAG, "[onUserActive] skip; not started");
            return;
        }

        // Unauthenticated sessions have no organizations to mark online, so the call only logs.
        if (!this.authStatusProvider.isAuthenticated()) {
            TPLog.warn(TAG, "[onUserActive] skip; not authenticated");
            return;
        }

        this.startOnline();
    }

    // endregion

    // region Session: setInactive

    @Override
    public void pause() {
        // Pause is the counterpart of resume and sends offline on the scheduler.
        RxAsync.of(scheduler).execute(this::onUserInactive);
    }

    @VisibleForTesting
    final void onUserInactive() {
        TPLog.warn(TAG, "[onUserInactive] no args");

        if (!started.get()) {
            TPLog.warn(TAG, "[onUserInactive] skip; not started");
            return;
        }

        if (!this.authStatusProvider.isAuthenticated()) {
            TPLog.warn(TAG, "[onUserInactive] skip; not authenticated");
            return;
        }

        // startOffline uses slot 8, the same slot as startOnline.
        this.startOffline();
    }

    // endregion

    // region Session: getServerTime

    @Override
    public Observable<Long> observeSeq() {
        // Deferred so the started check and context wait run when subscribed. It emits the server
        // time from the rpc session.
        return Observable.defer(this::requestServerTime);
    }

    @VisibleForTesting
    final Observable<Long> requestServerTime() {
        if (!started.get()) {
            return Observable.error(new SessionNotStartedException("SessionImpl is not started"));
        }

        // One value is emitted from the first available context, or ContextNotFoundException after
        // 10 s.
        return awaitContext("getServerTime")
                .map(SessionImpl::readServerTime);
    }

    static Long readServerTime(TPContext context) {
        // The value comes straight from the rpc session and no request is made here.
        return context.getRpcSession().getServerTime();
    }

    // endregion

    // region UpdatesDelegate: onOrganizationJoin

    @Override
    protected void onOrganizationJoin(final Integer orgRid, final String orgToken) {
        // Join updates arriving while stopped are ignored and do not reach the store.
        if (!started.get()) {
            TPLog.warn(TAG, "[onOrganizationJoin] skip; not started");
            return;
        }

        TPLog.debug(TAG, "[onOrganizationJoin] orgRid: %s", orgRid);

        // Builds a merged copy. For example, known orgs {3, 5} and a join of 7 with token t give
        // {3, 5, 7}, and a join of an already known rid replaces its token.
        Map<Integer, OrgData> newOrgs = new HashMap<>();
        OrgData newOrg = new OrgData(orgRid, orgToken);

        Organizations original = this.organizationsSubject.getValue();
        if (original == null) {
            TPLog.warn(TAG, "[onOrganizationJoin] no original orgs");

            // With no known set, the joined organization becomes the only entry.
            original = new Organizations(Collections.emptyMap());
        }

        newOrgs.putAll(original.getOrganizations());
        newOrgs.put(newOrg.getRid(), newOrg);

        // Goes through setOrganizations, so the new set is saved, published and re-synced
        // asynchronously by onAuthenticated.
        setOrganizations(new Organizations(newOrgs));
    }


    @Override
    protected void onOrganizationLeave(final UpdatesManager updatesManager, final Integer orgRid) {
        if (!started.get()) {
            TPLog.warn(TAG, "[onOrganizationLeave] skip; not started");
            return;
        }

        TPLog.debug(TAG, "[onOrganizationLeave] orgRid: %s", orgRid);

        // With no known set there is nothing to remove, so the store and subject stay unchanged.
        Organizations original = this.organizationsSubject.getValue();
        if (original == null) {
            TPLog.warn(TAG, "[onOrganizationLeave] skip; no original orgs");
            return;
        }

        Map<Integer, OrgData> newOrgs = new HashMap<>();
        // Copies every organization except the leaving rid, and unregisters the leaving one from
        // the updates manager with its token.
        for (OrgData org : original.getAllOrganizations()) {
            if (org.getRid() == orgRid) {
                TPLog.debug(TAG, "[onOrganizationLeave] unregister: %s", org);

                updatesManager.unregisterOrganization(org.getRid(), org.getToken());
            } else {
                newOrgs.put(org.getRid(), org);
            }
        }
        Organizations organizations = new Organizations(newOrgs);

        // The stored user seq of the leaving rid is removed, so a later join of the same rid syncs
        // from the server again.
        this.sessionStore.removeUserSeq(orgRid);
        this.sessionStore.saveOrganizations(organizations);
        // Unlike join, leave updates the store and subject directly, without restarting file
        // session, sync or online.
        this.organizationsSubject.onNext(organizations);
    }

    // endregion

    // region Context

    private Observable<TPContext> observeContext() {
        // Deferring means the cache check runs again on each subscription, for example on each
        // network reconnect.
        return Observable.defer(this::getContext);
    }

    @VisibleForTesting
    final Observable<TPContext> getContext() {
        // A cached context is reused and the provider is asked only when none is held.
        TPContext context = this.contextSubject.getValue();

        if (context != null) {
            TPLog.warn(TAG, "[getContext] existing: %s", context);
            return Observable.just(context);
        }

        TPLog.verbose(TAG, "[getContext] request new");

        // Each context from the provider is published, which releases any callers waiting in
        // awaitContext.
        return this.contextProvider
                .observeContext()
                .doOnNext(SessionImpl::logNewContext)
                .doOnNext(this.contextSubject::onNext);
    }

    private static void logNewContext(TPContext context) {
        TPLog.warn(TAG, "[getContext] new: %s", context);
    }

    private Observable<TPContext> awaitContext(String name) {
        // Because the subject replays its latest value, a present context is taken at once.
        // Otherwise it waits for the next non-null one, and after 10 s ContextNotFoundException is
        // raised.
        return this.contextSubject
                .filter(ctx -> checkContext(name, ctx))
                .take(1)
                .timeout(CALL_TIMEOUT_SEC, TimeUnit.SECONDS, Observable.error(new ContextNotFoundException()), scheduler);
    }

    Boolean checkContext(String name, TPContext context) {
        return isPresent(context, name, "context");
    }

    // endregion

    // region Sync: account

    void syncAccount(final TPContext context) {
        TPLog.warn(TAG, "[syncAccount] context: %s", context);

        // Reads the stored account seq on the scheduler. A positive seq is handed to the updates
        // manager directly; otherwise the remote state is fetched first. Slot 6 holds the chain.
        subscriptions.addOngoing(6, observeLocalSeq()
                .flatMap(localSeq -> syncAccountSeq(context, localSeq))
                .doOnNext(remoteSeq -> saveLocalSeq(context, remoteSeq))
                .subscribe(SessionImpl::logAccountSynced, SessionImpl::logAccountError, SessionImpl::logAccountCompleted));
    }

    private Observable<Integer> syncAccountSeq(final TPContext context, final Integer seq) {
        // Zero or a negative value means no account state was synced before, so a full state load
        // is needed.
        if (seq > 0) {
            TPLog.warn(TAG, "[syncAccount] localSeq: %s", seq);
            return Observable.just(seq);
        }

        TPLog.warn(TAG, "[syncAccount] no localSeq(%s)", seq);

        // For example, local 0 and a remote state seq of 42: notify settings are applied, the
        // store gets (42, 42), and 42 flows on to syncAccountFrom. Errors are retried every 2 s
        // unless they are unauthorized-account RPC errors.
        return SessionRequests
                .getAccountState(context)
                .observeOn(scheduler)
                .map(TLState::getSeq)
                .flatMap(remoteSeq -> fetchAccountState(context, remoteSeq))
                .doOnNext(this::saveAccountState)
                .doOnError(SessionImpl::logAccountStateError)
                .retryWhen(RxRetryWhen.retryForever(accountRetryFilter(),
                        REMOTE_EXCEPTION_DELAY_SEC, TimeUnit.SECONDS));
    }

    private Observable<Integer> fetchAccountState(TPContext context, Integer localSeq) {
        // Loads notify settings after the state. The settings are applied as a side effect while
        // the remote seq is passed through unchanged.
        return SessionRequests
                .getNotifySettings(context)
                .observeOn(scheduler)
                .doOnNext(this::applyNotifySettings)
                .map(settings -> keepSeq(localSeq, settings));
    }

    void applyNotifySettings(TLGetNotifySettingsResponse settings) {
        TPLog.debug(TAG, "[syncAccount] settings: %s", settings);

        stateHandler.handleAccountState(settings);
    }

    /**
     * Ignores the settings and keeps the seq, so the chain goes on with the state's seq.
     */
    static Integer keepSeq(Integer localSeq, TLGetNotifySettingsResponse settings) {
        return localSeq;
    }

    void saveAccountState(final Integer localSeq) {
        // The same seq is written to both stored values.
        this.sessionStore.setAccountSeq(localSeq, localSeq);
    }

    @VisibleForTesting
    static void logAccountStateError(Throwable err) {
        TPLog.error(TAG, "[syncAccount] state failed: %s", err);
    }

    /**
     * Despite the name, this hands the seq to the updates manager as the point to sync from. It
     * does not write to sessionStore.
     */
    static void saveLocalSeq(TPContext context, Integer seq) {
        context.getUpdatesManager().syncAccountFrom(seq);
    }

    static void logAccountSynced(Integer seq) {
        TPLog.warn(TAG, "[syncAccount] synced: %s", seq);
    }

    @VisibleForTesting
    static void logAccountError(Throwable err) {
        TPLog.error(TAG, "[syncAccount] failed: %s", err);
    }

    @VisibleForTesting
    static void logAccountCompleted() {
        TPLog.warn(TAG, "[syncAccount] completed");
    }

    // endregion

    // region Sync: users

    private void syncUsers(TPContext context) {
        TPLog.warn(TAG, "[syncUsers] context: %s", context);

        // Waits for the first non-null organization set and syncs each organization in it
        // separately. Organizations added later are not picked up by this chain. Slot 7 holds it.
        subscriptions.addOngoing(7, organizationsSubject
                .filter(this::hasOrganizationsForSync)
                .take(1)
                .map(Organizations::getAllOrganizations)
                .flatMap(Observable::from)
                .map(orgData -> buildSeqData(orgData))
                .flatMap(seqData -> syncUsersSeq(context, seqData))
                .doOnNext(remoteSeqData -> requestUsersSync(context, remoteSeqData))
                .subscribe(SessionImpl::logUsersSynced, SessionImpl::logUsersError, SessionImpl::logUsersCompleted));
    }

    private Boolean hasOrganizationsForSync(@Nullable final Organizations organizations) {
        return isPresent(organizations, "syncUsers", "orgs");
    }

    Observable<SeqData> syncUsersSeq(final TPContext context, final SeqData seqData) {
        // Each org carries its rid, token and stored seq, built by buildSeqData from sessionStore.
        final int orgRid = seqData.getOrgRid();
        final String orgToken = seqData.getOrgToken();
        final int localSeq = seqData.getSeq();

        // A positive stored seq skips the remote fetch and goes straight to syncUserFrom.
        if (localSeq > 0) {
            TPLog.warn(TAG, "[syncUsers] orgRid: %s, localSeq: %s", orgRid, localSeq);
            return Observable.just(seqData);
        }

        TPLog.warn(TAG, "[syncUsers] orgRid: %s, no localSeq(%s)", orgRid, localSeq);

        // Fetches state, conversations and contacts, applies them, and stores the state seq. Each
        // failed attempt is logged and checked for unauthorized-user errors; errors passing the
        // filter retry every 2 s. An org whose chain still fails emits nothing and never
        // completes, while the other orgs go on.
        return SessionRequests
                .getUserState(context, orgRid, orgToken)
                .observeOn(scheduler)
                .map(TLState::getSeq)
                .flatMap(remoteSeq -> fetchUsers(context, orgRid, orgToken, remoteSeq))
                .doOnNext(remoteSeq -> logUsersRemoteSeq(orgRid, remoteSeq))
                .doOnNext(remoteSeq -> saveUsersSeq(orgRid, remoteSeq))
                .map(remoteSeq -> createSeqData(orgRid, orgToken, remoteSeq))
                .doOnError(error -> logUsersStateError(orgRid, error))
                .doOnError(error -> handleUsersError(context, orgRid, error))
                .retryWhen(RxRetryWhen.retryForever(organizationRetryFilter(),
                        REMOTE_EXCEPTION_DELAY_SEC, TimeUnit.SECONDS))
                .onErrorResumeNext(error -> skipUsersError(orgRid, error));
    }

    Observable<Integer> fetchUsers(final TPContext context, final int orgRid, final String orgToken,
            final Integer remoteSeq) {
        // Conversations are fetched before contacts, because the contact step needs both to hand
        // to the state handler.
        return SessionRequests
                .getConversations(context, orgRid, orgToken)
                .observeOn(scheduler)
                .flatMap(conversations -> fetchContacts(context, orgRid, orgToken, remoteSeq, conversations));
    }

    @VisibleForTesting
    final Observable<Integer> fetchContacts(final TPContext context, final int orgRid, final String orgToken,
            final Integer remoteSeq, final TLConversations tlConversations) {
        // Contacts and conversations are applied together for the org, and then the state's seq is
        // passed on in place of the contacts.
        return SessionRequests
                .getContacts(context, orgRid, orgToken)
                .observeOn(scheduler)
                .doOnNext(tlContacts -> applyUsers(orgRid, tlConversations, tlContacts))
                .map(tlContacts -> keepRemoteSeq(remoteSeq, tlContacts));
    }

    void applyUsers(final int orgRid, final TLConversations tlConversations, final TLContacts tlContacts) {
        stateHandler.handleUserState(orgRid, tlContacts, tlConversations);
    }

    static Integer keepRemoteSeq(Integer remoteSeq, TLContacts tlContacts) {
        return remoteSeq;
    }

    static void logUsersRemoteSeq(int orgRid, Integer remoteSeq) {
        TPLog.warn(TAG, "[syncUsers] orgRid: %s, remoteSeq: %s", orgRid, remoteSeq);
    }

    void saveUsersSeq(int orgRid, Integer remoteSeq) {
        // The same remote seq is stored as both values for the org.
        this.sessionStore.setUserSeq(orgRid, remoteSeq, remoteSeq);
    }

    static SeqData createSeqData(int orgRid, String orgToken, Integer seq) {
        return new SeqData(orgRid, orgToken, seq);
    }

    static void logUsersStateError(int orgRid, Throwable err) {
        TPLog.error(TAG, "[syncUsers] state failed[%s]: %s", orgRid, err);
    }

    void handleUsersError(TPContext context, int orgRid, Throwable error) {
        // An unauthorized-user error removes that organization through onOrganizationLeave, using
        // this context's updates manager.
        handleUnauthorizedUser(error, context.getUpdatesManager(), orgRid);
    }

    static Observable skipUsersError(int orgRid, Throwable err) {
        TPLog.warn(TAG, "[syncUsers] skip[%s]: %s", orgRid, err);
        // never() rather than empty() keeps a failed org from emitting, and its chain does not
        // complete either.
        return Observable.never();
    }

    static void requestUsersSync(TPContext context, SeqData seqData) {
        // Starts incremental user updates for the org from the given seq.
        context.getUpdatesManager().syncUserFrom(seqData.getOrgRid(), seqData.getOrgToken(),
                seqData.getSeq());
    }

    SeqData buildSeqData(OrgData orgData) {
        // The local seq comes from sessionStore per rid, and syncUsersSeq decides from it whether
        // to fetch.
        int localSeq = this.sessionStore.getUserSeq(orgData.getRid());
        return new SeqData(orgData.getRid(), orgData.getToken(), localSeq);
    }

    static void logUsersSynced(SeqData seqData) {
        TPLog.warn(TAG, "[syncUsers] synced: %s", seqData);
    }

    @VisibleForTesting
    static void logUsersError(Throwable err) {
        TPLog.error(TAG, "[syncUsers] failed: %s", err);
    }

    @VisibleForTesting
    static void logUsersCompleted() {
        TPLog.warn(TAG, "[syncUsers] completed");
    }

    private void handleUnauthorizedUser(Throwable throwable, UpdatesManager updatesManager, int orgRid) {
        if (isUnauthorizedUser(throwable)) {
            TPLog.error(TAG, "[handleUnauthorizedUser] detected user isUnauthorized: %s", orgRid);
            onOrganizationLeave(updatesManager, orgRid);
        }
    }

    // endregion

    // region Online: start

    private void startOnline() {
        // Waits for the first non-null expiry timeout, subtracts a margin and ticks at once and
        // then every interval. On each tick it takes the current organizations and sends online
        // for each. Later timeout changes do not alter a running interval, because of take(1).
        subscriptions.addOngoing(8, onlineExpireSubject
                .doOnSubscribe(SessionImpl::logSetOnlineStart)
                .filter(this::hasOnlineTimeout)
                .take(1)
                .map(SessionImpl::subtractOnlineMargin)
                .doOnNext(SessionImpl::logOnlineInterval)
                .flatMap(this::scheduleOnline)
                .flatMap(this::observeOrganizations)
                .map(Organizations::getAllOrganizations)
                .flatMap(Observable::from)
                .flatMap(this::setOnlineOrg)
                .observeOn(scheduler)
                .subscribe(SessionImpl::logOnlineSent, SessionImpl::logOnlineError, SessionImpl::logOnlineCompleted));
    }

    @VisibleForTesting
    static void logSetOnlineStart() {
        TPLog.warn(TAG, "[setOnline] no args");
    }

    @VisibleForTesting
    final Boolean hasOnlineTimeout(@Nullable final Integer onlineExpireTimeout) {
        return isPresent(onlineExpireTimeout, "setOnline", "onlineExpireTimeout");
    }

    @VisibleForTesting
    static Integer subtractOnlineMargin(final Integer onlineExpireTimeout) {
        // Margin: re-set online state before server expired user's online state.
        final int onlineMargin = 5;
        // For example, a 60 s expiry gives a 55 s resend period. A timeout of 5 or less gives zero
        // or a negative period.
        return onlineExpireTimeout - onlineMargin;
    }

    @VisibleForTesting
    static void logOnlineInterval(Integer onlineInterval) {
        TPLog.warn(TAG, "[setOnline] interval: %s sec", onlineInterval);
    }

    private Observable<Long> scheduleOnline(Integer onlineInterval) {
        // The first tick has zero delay, so online is sent immediately and then once per period.
        return Observable.interval(0L, onlineInterval.intValue(), TimeUnit.SECONDS, scheduler);
    }

    Observable<Organizations> observeOrganizations(Long tick) {
        // Takes the latest non-null set on each tick, so joins and leaves between ticks are
        // reflected.
        return this.organizationsSubject
                .filter(this::hasOrganizationsOnline)
                .take(1);
    }

    Boolean hasOrganizationsOnline(@Nullable Organizations organizations) {
        return isPresent(organizations, "setOnline", "orgs");
    }

    Observable<Integer> setOnlineOrg(OrgData data) {
        // Sends online for one org once a context is present. Errors passing the organization
        // filter retry every 2 s; the rest are logged and swallowed, so one org's failure does not
        // end the ticking for others.
        return awaitContext("setOnline")
                .flatMap(context -> sendOnline(data, context))
                .doOnNext(seq -> logOnlineSend(data))
                .doOnError(err -> logOnlineSendError(data, err))
                .retryWhen(RxRetryWhen.retryForever(organizationRetryFilter(),
                        REMOTE_EXCEPTION_DELAY_SEC, TimeUnit.SECONDS))
                .doOnError(err -> logOnlineSkip(data, err))
                .onErrorResumeNext(SessionImpl::ignoreOnlineError);
    }

    static Observable<Integer> sendOnline(OrgData data, TPContext context) {
        return SessionRequests.sendOnline(context, data.getRid(), data.getToken());
    }

    static void logOnlineSend(OrgData data) {
        TPLog.debug(TAG, "[setOnline] send: %s", data);
    }

    static void logOnlineSendError(OrgData data, Throwable err) {
        TPLog.error(TAG, "[setOnline] send failed[%s]: %s", data.getRid(), err);
    }

    static void logOnlineSkip(OrgData data, Throwable err) {
        TPLog.error(TAG, "[setOnline] skip[%s]: %s", data.getRid(), err);
    }

    @VisibleForTesting
    static Observable ignoreOnlineError(Throwable err) {
        // never() keeps the outer interval chain alive after an org's error, where an error would
        // end the whole subscription.
        return Observable.never();
    }

    static void logOnlineSent(Integer seq) {
        TPLog.debug(TAG, "[setOnline] sent[%s]", seq);
    }

    @VisibleForTesting
    static void logOnlineError(Throwable err) {
        TPLog.error(TAG, "[setOnline] failed: %s", err);
    }

    @VisibleForTesting
    static void logOnlineCompleted() {
        TPLog.warn(TAG, "[setOnline] completed");
    }

    // endregion

    // region Online: stop

    private void startOffline() {
        TPLog.warn(TAG, "[setOffline] no args");

        // Sends offline once per organization of the first non-null set. There is no retry, so one
        // org's error ends the chain through logOfflineError.
        subscriptions.addOngoing(8, organizationsSubject
                .filter(this::hasOrganizationsOffline)
                .take(1)
                .map(Organizations::getAllOrganizations)
                .flatMap(Observable::from)
                .flatMap(this::setOfflineOrg)
                .observeOn(scheduler)
                .subscribe(SessionImpl::logOfflineSent, SessionImpl::logOfflineError, SessionImpl::logOfflineCompleted));
    }

    private Boolean hasOrganizationsOffline(@Nullable Organizations organizations) {
        return isPresent(organizations, "setOffline", "orgs");
    }

    private Observable<Integer> setOfflineOrg(OrgData data) {
        // Each offline request waits for a context, like the online path.
        return awaitContext("setOffline")
                .flatMap(context -> sendOffline(data, context));
    }

    static Observable<Integer> sendOffline(OrgData data, TPContext context) {
        return SessionRequests.sendOffline(context, data.getRid(), data.getToken());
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
        TPLog.warn(TAG, "[setOffline] completed");
    }

    // endregion

    // region Requests

    private Observable<Integer> observeLocalSeq() {
        // The store read is deferred and moved to the scheduler, so it happens at subscription
        // time on the session's thread.
        return Observable
                .defer(SessionImpl.this::getLocalSeq)
                .subscribeOn(this.scheduler);
    }

    @VisibleForTesting
    final Observable getLocalSeq() {
        // Returns the stored account seq; zero or less makes syncAccountSeq load the remote state.
        int localSeq = this.sessionStore.getAccountSeq();
        return Observable.just(localSeq);
    }

    // endregion

    // region getConfig

    private void loadConfig() {
        TPLog.debug(TAG, "[loadConfig] no args");

        // Loads the config once a context is present, and applies it on the scheduler. There is no
        // retry; a failure is only logged. Slot 5 holds it.
        subscriptions.addOngoing(5, awaitContext("loadOrganizations")
                .flatMap(context -> SessionRequests.getConfig(context))
                .observeOn(scheduler)
                .subscribe(this::applyConfig, SessionImpl::logConfigError));
    }

    void applyConfig(TLConfig tlConfig) {
        TPLog.debug(TAG, "[loadConfig] tlConfig: %s", tlConfig);

        // The timeout is published and saved, so a later start can restore it from sessionStore
        // before the config arrives again.
        Integer onlineExpireTimeout = tlConfig.getUserConfig().getOnlineExpireTimeout();
        // Publishing the timeout releases a startOnline that was waiting for one.
        this.onlineExpireSubject.onNext(onlineExpireTimeout);
        this.sessionStore.setOnlineInterval(onlineExpireTimeout);

        stateHandler.handleConfig(tlConfig);
    }

    @VisibleForTesting
    static void logConfigError(Throwable err) {
        TPLog.error(TAG, "[loadConfig] failed: %s", err);
    }

    // endregion

    // region getOrganizations

    private void loadOrganizations() {
        TPLog.debug(TAG, "[loadOrganizations] no args");

        // Loads the account and converts it to organizations through OrganizationsFactory. Errors
        // are retried every 2 s unless they are unauthorized-account RPC errors, which end in
        // logLoadOrgsError. Slot 4 holds it.
        subscriptions.addOngoing(4, awaitContext("loadOrganizations")
                .flatMap(context -> SessionRequests.getAccount(context))
                .observeOn(scheduler)
                .map(OrganizationsFactory::fromAccount)
                .doOnError(SessionImpl::logLoadOrgsRequestError)
                .retryWhen(RxRetryWhen.retryForever(accountRetryFilter(),
                        REMOTE_EXCEPTION_DELAY_SEC, TimeUnit.SECONDS))
                .subscribe(this::applyOrganizations, SessionImpl::logLoadOrgsError));
    }

    @VisibleForTesting
    static void logLoadOrgsRequestError(Throwable err) {
        TPLog.error(TAG, "[loadOrganizations] request failed: %s", err);
    }

    void applyOrganizations(Organizations organizations) {
        TPLog.debug(TAG, "[loadOrganizations] organizations: %s", organizations);

        // Saved before publishing, matching onAuthenticated, so store and subject agree.
        this.sessionStore.saveOrganizations(organizations);
        this.organizationsSubject.onNext(organizations);
    }

    @VisibleForTesting
    static void logLoadOrgsError(Throwable err) {
        TPLog.error(TAG, "[loadOrganizations] failed: %s", err);
    }

    // endregion

    // region observeNetwork

    private void observeNetwork() {
        // distinctUntilChanged lets repeated equal connectivity values cause no extra start or
        // stop.
        subscriptions.addOngoing(1, networkManager
                .observeConnectivity()
                .observeOn(scheduler)
                .distinctUntilChanged()
                .subscribe(this::onNetworkChanged, SessionImpl::logNetworkError));
    }

    void onNetworkChanged(Boolean isConnected) {
        TPLog.debug(TAG, "[observeNetwork] connected: %s", isConnected);

        // Connect and disconnect only set up or tear down context work; the started flag and the
        // network watch stay as they are.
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
        // Retry filter for account-level chains: every error except an unauthorized-account RPC
        // error passes.
        return !isUnauthorizedAccount(err);
    }

    private RetryFilter accountRetryFilter() {
        return this::isNotUnauthorizedAccount;
    }

    @VisibleForTesting
    final boolean isNotUnauthorizedUser(Throwable err) {
        return !isUnauthorizedUser(err);
    }

    private RetryFilter organizationRetryFilter() {
        return this::isNotUnauthorizedUser;
    }

    private boolean isUnauthorizedAccount(Throwable thr) {
        // True only for an RpcErrorException whose error is TLErrorUnauthorizedAccount; other
        // throwables return false.
        return thr instanceof RpcErrorException &&
                ((RpcErrorException) thr).getError() instanceof TLErrorUnauthorizedAccount;
    }

    private boolean isUnauthorizedUser(Throwable thr) {
        return thr instanceof RpcErrorException &&
                ((RpcErrorException) thr).getError() instanceof TLErrorUnauthorizedUser;
    }

    private boolean isPresent(Object obj, String tag, String name) {
        // A null value is logged with the caller's tag and name, and false makes the surrounding
        // filter skip it.
        if (obj == null) {
            TPLog.warn(TAG, "[%s] %s is null", tag, name);
            return false;
        }

        return true;
    }

    // endregion

}
