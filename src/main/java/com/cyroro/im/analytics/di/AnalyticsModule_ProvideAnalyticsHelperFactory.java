package com.cyroro.im.analytics.di;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.analytics.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideAnalyticsHelperFactory implements Factory<AnalyticsHelper> {
  private final AnalyticsModule module;
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public AnalyticsModule_ProvideAnalyticsHelperFactory(AnalyticsModule module, Provider<AnalyticsManager> analyticsManagerProvider) {
    assert module != null;
    this.module = module;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public AnalyticsHelper get() {
    return Preconditions.checkNotNull(
        module.provideAnalyticsHelper(analyticsManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsHelper> create(AnalyticsModule module, Provider<AnalyticsManager> analyticsManagerProvider) {
    return new AnalyticsModule_ProvideAnalyticsHelperFactory(module, analyticsManagerProvider);
  }
}
