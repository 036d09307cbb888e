package com.cyroro.im.analytics.di;

import android.content.Context;
import com.cyroro.im.analytics.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideAnalyticsManagerFactory implements Factory<AnalyticsManager> {
  private final AnalyticsModule module;
  private final Provider<Context> contextProvider;

  public AnalyticsModule_ProvideAnalyticsManagerFactory(AnalyticsModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsManager get() {
    return Preconditions.checkNotNull(
        module.provideAnalyticsManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsManager> create(AnalyticsModule module, Provider<Context> contextProvider) {
    return new AnalyticsModule_ProvideAnalyticsManagerFactory(module, contextProvider);
  }
}
