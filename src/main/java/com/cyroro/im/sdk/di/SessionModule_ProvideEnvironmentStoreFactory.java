package com.cyroro.im.sdk.di;

import android.app.Application;
import com.cyroro.im.sdk.session.EnvironmentStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_ProvideEnvironmentStoreFactory implements Factory<EnvironmentStore> {
  private final SessionModule module;
  private final Provider<Application> applicationProvider;

  public SessionModule_ProvideEnvironmentStoreFactory(SessionModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EnvironmentStore get() {
    return Preconditions.checkNotNull(
        module.provideEnvironmentStore(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EnvironmentStore> create(SessionModule module, Provider<Application> applicationProvider) {
    return new SessionModule_ProvideEnvironmentStoreFactory(module, applicationProvider);
  }
}
