/*
 * Produces a shared, retrying stream of TPContext objects. Each build makes an MTContext and takes
 * auth data from the environment store; when none is stored, it authenticates remotely and saves
 * the result. It then opens one RPC session and a fixed-size pool of file sessions. The stream is
 * built once in the constructor and shared, so concurrent subscribers reuse one build, and any
 * failure restarts from a fresh MTContext after a delay. Session prefixes come from static
 * counters that reset whenever a subscriber of observeContext unsubscribes.
 */
package com.cyroro.im.sdk.session;

import com.cyroro.im.api.v2.util.RoundRobin;
import com.cyroro.im.java.sdk.protocol.AuthData;
import com.cyroro.im.java.sdk.protocol.EndpointManager;
import com.cyroro.im.java.sdk.protocol.Endpoints;
import com.cyroro.im.java.sdk.protocol.FileSession;
import com.cyroro.im.java.sdk.protocol.MTContext;
import com.cyroro.im.java.sdk.protocol.RpcSession;
import com.cyroro.im.java.sdk.protocol.Session;
import com.cyroro.im.java.sdk.protocol.UpdatesManager;
import com.cyroro.im.log.TPLog;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Scheduler;

public class TPContextProviderImpl implements TPContextProvider {

    /**
     * Static, so the numbering is shared by every instance of this provider; starting at 1 makes
     * the first RPC session RPC_1.
     */
    private static final AtomicInteger rpcCounter = new AtomicInteger(1);
    private static final AtomicInteger fileCounter = new AtomicInteger(1);

    private final MTAuthenticator authenticator;
    private final MTContextBuilder contextBuilder;
    private final MTEndpointsCache endpointsCache;
    private final EnvironmentStore environmentStore;
    private final MTAuthenticationStatusProvider authStatusProvider;
    private final Scheduler scheduler;
    private final int filesPoolSize;
    private final Observable<TPContext> contextObservable;

    public TPContextProviderImpl(MTContextBuilder contextBuilder,
                                 MTAuthenticator authenticator,
                                 MTAuthenticationStatusProvider authStatusProvider,
                                 EnvironmentStore environmentStore,
                                 MTEndpointsCache endpointsCache,
                                 int filesPoolSize,
                                 Scheduler scheduler) {
        this.endpointsCache = endpointsCache;
        this.authenticator = authenticator;
        // A size of 0 or less is rejected because createTPContext sizes the file-session array
        // from this value.
        if (filesPoolSize < 1) {
            throw new IllegalArgumentException("files pool size must be equal at least 1");
        }
        this.contextBuilder = contextBuilder;
        this.authStatusProvider = authStatusProvider;
        this.environmentStore = environmentStore;
        this.filesPoolSize = filesPoolSize;
        this.scheduler = scheduler;
        // share() lets all current subscribers receive the same TPContext instead of each
        // triggering its own authentication and session creation, and subscribeOn moves that build
        // onto the given scheduler.
        this.contextObservable = createContext()
                .share()
                .subscribeOn(scheduler);
    }

    @Override
    public Observable<TPContext> observeContext() {
        // The logging hooks wrap the shared stream per call, so each caller's subscribe and
        // unsubscribe is logged separately without opening a second upstream connection.
        return contextObservable
                .doOnSubscribe(() -> logGetContextNoArgs())
                .doOnNext(tpContext -> logGetContextNext(tpContext))
                .doOnError(error -> logGetContextFailure(error))
                .doOnUnsubscribe(() -> logGetContextUnsubscribed());
    }

    private static void logGetContextNoArgs() {
        TPLog.debug("TPContextProvider", "[getContext] no args");
    }

    private static void logGetContextNext(TPContext tpContext) {
        TPLog.debug("TPContextProvider", "[getContext] next: %s", tpContext);
    }

    static void logGetContextFailure(Throwable error) {
        TPLog.warn("TPContextProvider", "[getContext] failed: %s", error);
    }

    /**
     * Besides logging, resets both prefix counters to 1, so the next contexts built start again at
     * RPC_1 and FILE_1; this runs on any subscriber's unsubscribe, even while others stay
     * subscribed.
     */
    static void logGetContextUnsubscribed() {
        TPLog.debug("TPContextProvider", "[getContext] unsubscribed");
        rpcCounter.set(1);
        fileCounter.set(1);
    }

    private Observable<TPContext> createContext() {
        // retryWhen resubscribes the whole chain, including the defer, so a retry builds a new
        // MTContext and rereads stored auth data rather than reusing the failed attempt. The error
        // log sits before retryWhen, so every failed attempt is logged.
        Observable<TPContext> context = createMTContextDefer()
                .doOnSubscribe(() -> logCreateContextNoArgs())
                .flatMap(mtContext -> createTPContextObservable(mtContext))
                .doOnError(error -> logCreateContextFailure(error))
                .doOnNext(tpContext -> logCreateContextNext(tpContext))
                .retryWhen(errors -> retryOnError(errors));
        return context;
    }

    static void logCreateContextNoArgs() {
        TPLog.debug("TPContextProvider", "[createContext] no args");
    }

    static void logCreateContextFailure(Throwable error) {
        TPLog.warn("TPContextProvider", "[createContext] failed: %s", error);
    }

    private static void logCreateContextNext(TPContext tpContext) {
        TPLog.warn("TPContextProvider", "[createContext] next: %s", tpContext);
    }

    // Each failure is retried after a two second delay
    final Observable retryOnError(Observable<? extends Throwable> errors) {
        // Each error is mapped to a timer, and retryWhen resubscribes when that timer emits. The
        // returned stream never completes or errors by itself, so retries are unbounded.
        return errors.flatMap(throwable -> retryDelay(throwable));
    }

    private Observable<Long> retryDelay(Throwable throwable) {
        // Runs on the provider's scheduler; for example, a failure at time zero resubscribes two
        // seconds later.
        return Observable.timer(2L, TimeUnit.SECONDS, scheduler);
    }

    private Observable<MTContext> createMTContextDefer() {
        // defer postpones contextBuilder.build() until subscription time, so each retry or
        // reconnection gets a fresh MTContext.
        return Observable.defer(() -> createMTContext());
    }

    Observable createMTContext() {
        MTContext mtContext = contextBuilder.build();
        TPLog.warn("TPContextProvider", "[createMTContext] mtContext: %s, defaultEndpoints: %s", mtContext, mtContext.getEndpoints());
        // The listener only logs endpoint updates and update failures; it does not change the
        // context.
        mtContext.getEndpointManager().addListener(new EndpointManager.Listener() {
            @Override
            public void onEndpointsUpdated(Endpoints endpoints) {
                TPLog.warn("TPContextProvider", "[createMTContext] onUpdated: %s", endpoints);
            }

            @Override
            public void onUpdateFailed(Exception e) {
                TPLog.warn("TPContextProvider", "[createMTContext] exception: %s", e);
            }
        });
        return Observable.just(mtContext);
    }

    private Observable<TPContext> createTPContextObservable(MTContext mtContext) {
        Observable<AuthData> authDataLocal = authDataDefer();
        Observable<AuthData> authDataRemote = authenticate(mtContext);

        // The remote observable is subscribed only when the local source completes empty, so
        // stored auth data skips authentication. After a remote login, saveAuthData runs before
        // the context is built, so later retries find the stored value.
        return authDataLocal
                .switchIfEmpty(authDataRemote.doOnNext(environmentStore::saveAuthData))
                .map(data -> buildTPContext(mtContext, data));
    }

    TPContext buildTPContext(MTContext mtContext, AuthData authData) {
        return createTPContext(mtContext, authData);
    }

    private Observable<AuthData> authDataDefer() {
        return Observable.defer(() -> getAuthData());
    }

    /**
     * Emits one item when the store holds auth data and completes empty on null, which is the
     * signal switchIfEmpty uses to fall back to authentication.
     */
    Observable getAuthData() {
        AuthData authData = environmentStore.getAuthData();
        TPLog.debug("TPContextProvider", "[getAuthData] result: %s", authData);
        if (authData != null) {
            return Observable.just(authData);
        }
        return Observable.empty();
    }

    private Observable<AuthData> authenticate(MTContext mtContext) {
        // observeOn moves the completion and failure logging, plus the save and build steps
        // downstream, onto the provider's scheduler regardless of which thread the authenticator
        // emits on.
        return authenticator.authenticate(mtContext)
                .doOnSubscribe(() -> logAuthenticateContext(mtContext))
                .observeOn(scheduler)
                .doOnNext(authData -> logAuthenticateCompleted(authData))
                .doOnError(error -> logAuthenticateFailure(error));
    }

    private static void logAuthenticateContext(MTContext mtContext) {
        TPLog.debug("TPContextProvider", "[authenticate] mtContext: %s", mtContext);
    }

    private static void logAuthenticateCompleted(AuthData authData) {
        TPLog.debug("TPContextProvider", "[authenticate] completed; authData: %s", authData);
    }

    static void logAuthenticateFailure(Throwable error) {
        TPLog.warn("TPContextProvider", "[authenticate] failed: %s", error);
    }

    private TPContext createTPContext(MTContext mtContext, AuthData authData) {
        Session rpcSession = createRpcSession(mtContext, authData);
        // With filesPoolSize 3 and fresh counters, this builds FILE_1 to FILE_3, all with the same
        // auth data, and then wraps them in a RoundRobin.
        Session[] fileSessions = new Session[filesPoolSize];
        for (int i = 0; i < fileSessions.length; i++) {
            fileSessions[i] = createFileSession(mtContext, authData);
        }
        RoundRobin<Session> fileSessionsRR = new RoundRobin<>(fileSessions);
        // The updates manager is bound to the RPC session, not to any file session.
        UpdatesManager updatesManager = mtContext.createUpdatesManager(rpcSession, authStatusProvider);

        TPContext context = new TPContext(new MTPRpcSessionWrapper(rpcSession), new MTPFileSessionsWrapper(fileSessionsRR), updatesManager, endpointsCache);
        TPLog.warn("TPContextProvider", "[createTPContext] %s", context);
        return context;
    }

    private Session createRpcSession(MTContext context, AuthData authData) {
        // getAndIncrement is atomic, so concurrent builds get distinct numbers; the second call
        // yields RPC_2 unless a reset happened in between.
        String prefix = "RPC_" + rpcCounter.getAndIncrement();
        Session session = new RpcSession.Builder(context)
                .withSessionPrefix(prefix)
                .withExecutor(context.getScheduler())
                .withAuthData(authData)
                .build();

        TPLog.error("TPContextProvider", "[createRpcSession] %s: %s", prefix, session);
        return session;
    }

    private Session createFileSession(MTContext context, AuthData authData) {
        // Counts independently of the RPC counter, so the first context pairs RPC_1 with FILE_1
        // through FILE_n.
        String prefix = "FILE_" + fileCounter.getAndIncrement();
        Session session = new FileSession.Builder(context)
                .withSessionPrefix(prefix)
                .withExecutor(context.getScheduler())
                .withAuthData(authData)
                .build();

        TPLog.error("TPContextProvider", "[createFileSession] %s: %s", prefix, session);
        return session;
    }
}
