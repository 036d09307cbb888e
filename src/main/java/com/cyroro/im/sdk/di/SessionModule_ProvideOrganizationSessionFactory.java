package com.cyroro.im.sdk.di;

import com.cyroro.im.sdk.session.OrganizationSession;
import com.cyroro.im.sdk.session.SessionExt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_ProvideOrganizationSessionFactory implements Factory<OrganizationSession> {
  private final SessionModule module;
  private final Provider<SessionExt> sessionExtProvider;

  public SessionModule_ProvideOrganizationSessionFactory(SessionModule module, Provider<SessionExt> sessionExtProvider) {
    assert module != null;
    this.module = module;
    assert sessionExtProvider != null;
    this.sessionExtProvider = sessionExtProvider;
  }

  @Override
  public OrganizationSession get() {
    return Preconditions.checkNotNull(
        module.provideOrganizationSession(sessionExtProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrganizationSession> create(SessionModule module, Provider<SessionExt> sessionExtProvider) {
    return new SessionModule_ProvideOrganizationSessionFactory(module, sessionExtProvider);
  }
}
