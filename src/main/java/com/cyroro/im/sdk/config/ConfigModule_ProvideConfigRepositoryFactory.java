/*
 * A Dagger Factory that builds a ConfigRepository. On each get it resolves SessionExt, ConfigStore
 * and TimeSynchronizer from their providers and passes them to
 * ConfigModule.createConfigRepository, which adds the module's scheduler.
 */
package com.cyroro.im.sdk.config;

import com.cyroro.im.sdk.session.SessionExt;
import com.cyroro.im.sdk.session.TimeSynchronizer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigModule_ProvideConfigRepositoryFactory
    implements Factory<ConfigRepository> {
  private final ConfigModule module;

  private final Provider<SessionExt> sessionExtProvider;

  private final Provider<ConfigStore> configStoreProvider;

  private final Provider<TimeSynchronizer> timeSynchronizerProvider;

  public ConfigModule_ProvideConfigRepositoryFactory(
      ConfigModule module,
      Provider<SessionExt> sessionExtProvider,
      Provider<ConfigStore> configStoreProvider,
      Provider<TimeSynchronizer> timeSynchronizerProvider) {
    // Java asserts run only when assertions are enabled; otherwise a null module or provider is
    // stored and fails later inside get.
    assert module != null;
    this.module = module;
    assert sessionExtProvider != null;
    this.sessionExtProvider = sessionExtProvider;
    assert configStoreProvider != null;
    this.configStoreProvider = configStoreProvider;
    assert timeSynchronizerProvider != null;
    this.timeSynchronizerProvider = timeSynchronizerProvider;
  }

  @Override
  public ConfigRepository get() {
    // The providers are asked in argument order: session, store, then time synchronizer. Whether
    // each result is a new instance depends on that provider's own scoping.
    // Preconditions.checkNotNull rejects a null repository with the given message.
    return Preconditions.checkNotNull(
        module.createConfigRepository(
            sessionExtProvider.get(),
            configStoreProvider.get(),
            timeSynchronizerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static entry point that does the same as calling the constructor with these four arguments.
   */
  public static Factory<ConfigRepository> create(
      ConfigModule module,
      Provider<SessionExt> sessionExtProvider,
      Provider<ConfigStore> configStoreProvider,
      Provider<TimeSynchronizer> timeSynchronizerProvider) {
    return new ConfigModule_ProvideConfigRepositoryFactory(
        module, sessionExtProvider, configStoreProvider, timeSynchronizerProvider);
  }
}
