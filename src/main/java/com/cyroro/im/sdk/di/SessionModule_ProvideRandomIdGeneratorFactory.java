package com.cyroro.im.sdk.di;

import com.cyroro.im.sdk.session.EnvironmentStore;
import com.cyroro.im.sdk.session.RandomIdGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_ProvideRandomIdGeneratorFactory implements Factory<RandomIdGenerator> {
  private final SessionModule module;
  private final Provider<EnvironmentStore> environmentStoreProvider;

  public SessionModule_ProvideRandomIdGeneratorFactory(SessionModule module, Provider<EnvironmentStore> environmentStoreProvider) {
    assert module != null;
    this.module = module;
    assert environmentStoreProvider != null;
    this.environmentStoreProvider = environmentStoreProvider;
  }

  @Override
  public RandomIdGenerator get() {
    return Preconditions.checkNotNull(
        module.provideRandomIdGenerator(environmentStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RandomIdGenerator> create(SessionModule module, Provider<EnvironmentStore> environmentStoreProvider) {
    return new SessionModule_ProvideRandomIdGeneratorFactory(module, environmentStoreProvider);
  }
}
