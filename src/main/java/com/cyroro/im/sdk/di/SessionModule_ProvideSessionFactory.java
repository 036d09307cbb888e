package com.cyroro.im.sdk.di;

import com.cyroro.im.sdk.session.Session;
import com.cyroro.im.sdk.session.SessionExt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_ProvideSessionFactory implements Factory<Session> {
  private final SessionModule module;
  private final Provider<SessionExt> sessionExtProvider;

  public SessionModule_ProvideSessionFactory(SessionModule module, Provider<SessionExt> sessionExtProvider) {
    assert module != null;
    this.module = module;
    assert sessionExtProvider != null;
    this.sessionExtProvider = sessionExtProvider;
  }

  @Override
  public Session get() {
    return Preconditions.checkNotNull(
        module.provideSession(sessionExtProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Session> create(SessionModule module, Provider<SessionExt> sessionExtProvider) {
    return new SessionModule_ProvideSessionFactory(module, sessionExtProvider);
  }
}
