/*
 * A Dagger Factory that makes a ConfigInteractor on each get call: it asks the repository provider
 * for a ConfigRepository and hands it to ConfigModule.createConfigInteractor.
 */
package com.cyroro.im.sdk.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigModule_ProvideConfigInteractorFactory implements Factory<ConfigInteractor> {
  private final ConfigModule module;

  private final Provider<ConfigRepository> repositoryProvider;

  public ConfigModule_ProvideConfigInteractorFactory(
      ConfigModule module, Provider<ConfigRepository> repositoryProvider) {
    // Java asserts run only when assertions are enabled; otherwise a null argument is stored and
    // fails later inside get.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ConfigInteractor get() {
    // A null from the module is rejected here with the message shown instead of being injected.
    // Each call creates a new interactor, since the module builds one per call.
    return Preconditions.checkNotNull(
        module.createConfigInteractor(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConfigInteractor> create(
      ConfigModule module, Provider<ConfigRepository> repositoryProvider) {
    return new ConfigModule_ProvideConfigInteractorFactory(module, repositoryProvider);
  }
}
