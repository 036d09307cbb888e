package com.cyroro.im.sdk.di;

import android.app.Application;
import com.cyroro.im.sdk.session.SessionStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_ProvideSessionStoreFactory implements Factory<SessionStore> {
  private final SessionModule module;
  private final Provider<Application> applicationProvider;

  public SessionModule_ProvideSessionStoreFactory(SessionModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SessionStore get() {
    return Preconditions.checkNotNull(
        module.provideSessionStore(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SessionStore> create(SessionModule module, Provider<Application> applicationProvider) {
    return new SessionModule_ProvideSessionStoreFactory(module, applicationProvider);
  }
}
