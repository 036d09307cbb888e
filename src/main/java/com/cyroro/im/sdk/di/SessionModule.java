/*
 * Builds the session layer's objects from their dependencies, and each provider method returns a
 * new instance on every call, so any sharing comes from the caller passing one instance to several
 * methods. The endpoints support manager feeds the endpoints cache, and both feed the context
 * builder. That builder, with the authenticator, status provider, environment store and cache,
 * feeds the context provider. The SessionImpl built on that provider is the input of the account
 * session, the organization session and the time synchronizer.
 */
package com.cyroro.im.sdk.di;

import android.app.Application;

import com.cyroro.im.sdk.network.NetworkManager;
import com.cyroro.im.sdk.session.AccountSessionImp;
import com.cyroro.im.sdk.session.EnvironmentStore;
import com.cyroro.im.sdk.session.EnvironmentStoreImpl;
import com.cyroro.im.sdk.session.MTAuthenticationStatusProvider;
import com.cyroro.im.sdk.session.MTAuthenticationStatusProviderImpl;
import com.cyroro.im.sdk.session.MTAuthenticator;
import com.cyroro.im.sdk.session.MTAuthenticatorImpl;
import com.cyroro.im.sdk.session.MTContextBuilder;
import com.cyroro.im.sdk.session.MTContextBuilderImpl;
import com.cyroro.im.sdk.session.MTEndpointsCache;
import com.cyroro.im.sdk.session.MTEndpointsCacheImpl;
import com.cyroro.im.sdk.session.MTEndpointsSupportManager;
import com.cyroro.im.sdk.session.MTEndpointsSupportManagerImpl;
import com.cyroro.im.sdk.session.OrganizationSession;
import com.cyroro.im.sdk.session.RandomIdGenerator;
import com.cyroro.im.sdk.session.RandomIdGeneratorImpl;
import com.cyroro.im.sdk.session.Session;
import com.cyroro.im.sdk.session.SessionExt;
import com.cyroro.im.sdk.session.SessionImpl;
import com.cyroro.im.sdk.session.SessionStore;
import com.cyroro.im.sdk.session.StateHandler;
import com.cyroro.im.sdk.session.TPContextProvider;
import com.cyroro.im.sdk.session.TPContextProviderImpl;
import com.cyroro.im.sdk.session.TPSessionStore;
import com.cyroro.im.sdk.session.TimeDiffStore;
import com.cyroro.im.sdk.session.TimeDiffStoreImpl;
import com.cyroro.im.sdk.session.TimeSynchronizer;
import com.cyroro.im.sdk.session.TimeSynchronizerImpl;
import com.cyroro.im.sdk.session.UserSessionImp;

import rx.Scheduler;

/**
 * Builds the connection, session and time objects. The context provider and the session run on
 * the scheduler passed to the constructor.
 */
public class SessionModule {

    /**
     * File sessions opened beside the RPC session of every context.
     */
    private static final int FILES_POOL_SIZE = 2;

    /**
     * The one scheduler given to both the context provider and the SessionImpl, so their work runs
     * on the same scheduler.
     */
    private final Scheduler scheduler;

    /**
     * Fixed for the module's life: every context provider and session this module builds gets this
     * scheduler.
     */
    public SessionModule(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    /**
     * Only the Application is needed here, and its result is an input of the context builder,
     * context provider, session and random id generator.
     */
    EnvironmentStore provideEnvironmentStore(Application application) {
        return new EnvironmentStoreImpl(application);
    }

    MTEndpointsSupportManager provideMTEndpointsSupportManager() {
        return new MTEndpointsSupportManagerImpl();
    }

    /**
     * The cache takes a support manager, and the context builder below takes a support manager and
     * this cache.
     */
    MTEndpointsCache provideMTEndpointsCache(Application application, MTEndpointsSupportManager supportManager) {
        return new MTEndpointsCacheImpl(application, supportManager);
    }

    MTContextBuilder provideMTContextBuilder(Application application, EnvironmentStore environmentStore,
                                             MTEndpointsSupportManager supportManager,
                                             MTEndpointsCache endpointsCache) {
        return new MTContextBuilderImpl(application, environmentStore, supportManager, endpointsCache);
    }

    MTAuthenticator provideMTAuthenticator() {
        return new MTAuthenticatorImpl();
    }

    MTAuthenticationStatusProvider provideMTAuthenticationStatusProvider(Application application) {
        return new MTAuthenticationStatusProviderImpl(application);
    }

    /**
     * The pool size and scheduler come from the module itself, not from the caller's arguments.
     */
    TPContextProvider provideContextProvider(MTContextBuilder contextBuilder, MTAuthenticator authenticator,
                                             MTAuthenticationStatusProvider authStatusProvider,
                                             EnvironmentStore environmentStore, MTEndpointsCache endpointsCache) {
        return new TPContextProviderImpl(contextBuilder, authenticator, authStatusProvider, environmentStore,
                endpointsCache, FILES_POOL_SIZE, scheduler);
    }

    /**
     * Built from the Application alone, with no other module object as input.
     */
    SessionStore provideSessionStore(Application application) {
        return new TPSessionStore(application);
    }

    /**
     * Returned as SessionExt, the type that the account session, the organization session and the
     * time synchronizer take as input.
     */
    SessionExt provideSessionExt(NetworkManager networkManager, TPContextProvider contextProvider,
                                 StateHandler stateHandler, EnvironmentStore environmentStore,
                                 SessionStore sessionStore, MTAuthenticationStatusProvider authStatusProvider) {
        return new SessionImpl(networkManager, contextProvider, stateHandler, environmentStore, sessionStore,
                authStatusProvider, scheduler);
    }

    /**
     * Account-level calls go straight through the one SessionExt.
     */
    Session provideSession(SessionExt sessionExt) {
        return new AccountSessionImp(sessionExt);
    }

    /**
     * Like the session store, built from the Application alone.
     */
    TimeDiffStore provideTimeDiffStore(Application application) {
        return new TimeDiffStoreImpl(application);
    }

    /**
     * Takes a SessionExt as the two session wrappers do; when the caller passes one instance, all
     * three work through the same session.
     */
    TimeSynchronizer provideTimeSynchronizer(TimeDiffStore timeDiffStore, SessionExt sessionExt) {
        return new TimeSynchronizerImpl(timeDiffStore, sessionExt);
    }

    /**
     * Organization calls go to the organization the SessionExt is switched to.
     */
    OrganizationSession provideOrganizationSession(SessionExt sessionExt) {
        return new UserSessionImp(sessionExt);
    }

    /**
     * The environment store is the generator's only input.
     */
    RandomIdGenerator provideRandomIdGenerator(EnvironmentStore environmentStore) {
        return new RandomIdGeneratorImpl(environmentStore);
    }
}
