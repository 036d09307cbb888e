package com.cyroro.im.sdk.di;

import android.app.Application;
import com.cyroro.im.sdk.session.TimeDiffStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_ProvideTimeDiffStoreFactory implements Factory<TimeDiffStore> {
  private final SessionModule module;
  private final Provider<Application> applicationProvider;

  public SessionModule_ProvideTimeDiffStoreFactory(SessionModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TimeDiffStore get() {
    return Preconditions.checkNotNull(
        module.provideTimeDiffStore(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TimeDiffStore> create(SessionModule module, Provider<Application> applicationProvider) {
    return new SessionModule_ProvideTimeDiffStoreFactory(module, applicationProvider);
  }
}
