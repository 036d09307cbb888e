package com.cyroro.im.sdk.di;

import com.cyroro.im.sdk.session.OrganizationSession;
import com.cyroro.im.sdk.session.Session;
import com.cyroro.im.sdk.unread.UnreadProtocol;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UnreadModule_ProvideUnreadProtocolFactory implements Factory<UnreadProtocol> {
  private final UnreadModule module;
  private final Provider<Session> sessionProvider;
  private final Provider<OrganizationSession> organizationSessionProvider;

  public UnreadModule_ProvideUnreadProtocolFactory(UnreadModule module, Provider<Session> sessionProvider, Provider<OrganizationSession> organizationSessionProvider) {
    assert module != null;
    this.module = module;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert organizationSessionProvider != null;
    this.organizationSessionProvider = organizationSessionProvider;
  }

  @Override
  public UnreadProtocol get() {
    return Preconditions.checkNotNull(
        module.provideUnreadProtocol(sessionProvider.get(), organizationSessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UnreadProtocol> create(UnreadModule module, Provider<Session> sessionProvider, Provider<OrganizationSession> organizationSessionProvider) {
    return new UnreadModule_ProvideUnreadProtocolFactory(module, sessionProvider, organizationSessionProvider);
  }
}
