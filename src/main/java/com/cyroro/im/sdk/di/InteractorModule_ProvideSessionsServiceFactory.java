/*
 * Supplies a SessionsService by passing the current Session from its provider to
 * InteractorModule.provideSessionsService and rejecting a null return with a NullPointerException.
 */
package com.cyroro.im.sdk.di;

import com.cyroro.im.sdk.service.SessionsService;
import com.cyroro.im.sdk.session.Session;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvideSessionsServiceFactory implements Factory<SessionsService> {
  private final InteractorModule module;

  private final Provider<Session> sessionProvider;

  public InteractorModule_ProvideSessionsServiceFactory(
      InteractorModule module,
      Provider<Session> sessionProvider) {  
    assert module != null;
    this.module = module;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Unlike the factories here that take a DaoManager, this one uses no DoubleCheck.lazy: the
   * Session is resolved eagerly once per call, and each call yields a new service.
   */
  @Override
  public SessionsService get() {
    return Preconditions.checkNotNull(
        module.provideSessionsService(sessionProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SessionsService> create(
      InteractorModule module,
      Provider<Session> sessionProvider) {  
    return new InteractorModule_ProvideSessionsServiceFactory(module, sessionProvider);
  }
}
