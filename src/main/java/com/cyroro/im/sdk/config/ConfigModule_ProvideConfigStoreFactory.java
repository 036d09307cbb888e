/*
 * A Dagger Factory that returns ConfigModule.createConfigStore's result, so each get call yields a
 * new TPConfigStore bound to the module's application context.
 */
package com.cyroro.im.sdk.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigModule_ProvideConfigStoreFactory implements Factory<ConfigStore> {
  private final ConfigModule module;

  public ConfigModule_ProvideConfigStoreFactory(ConfigModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ConfigStore get() {
    // A null store is rejected with the given message instead of being injected.
    return Preconditions.checkNotNull(
        module.createConfigStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConfigStore> create(ConfigModule module) {
    return new ConfigModule_ProvideConfigStoreFactory(module);
  }
}
