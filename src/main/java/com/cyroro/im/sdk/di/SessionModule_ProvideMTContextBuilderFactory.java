package com.cyroro.im.sdk.di;

import android.app.Application;
import com.cyroro.im.sdk.session.EnvironmentStore;
import com.cyroro.im.sdk.session.MTContextBuilder;
import com.cyroro.im.sdk.session.MTEndpointsCache;
import com.cyroro.im.sdk.session.MTEndpointsSupportManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_ProvideMTContextBuilderFactory implements Factory<MTContextBuilder> {
  private final SessionModule module;
  private final Provider<Application> applicationProvider;
  private final Provider<EnvironmentStore> environmentStoreProvider;
  private final Provider<MTEndpointsSupportManager> supportManagerProvider;
  private final Provider<MTEndpointsCache> endpointsCacheProvider;

  public SessionModule_ProvideMTContextBuilderFactory(SessionModule module, Provider<Application> applicationProvider, Provider<EnvironmentStore> environmentStoreProvider, Provider<MTEndpointsSupportManager> supportManagerProvider, Provider<MTEndpointsCache> endpointsCacheProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert environmentStoreProvider != null;
    this.environmentStoreProvider = environmentStoreProvider;
    assert supportManagerProvider != null;
    this.supportManagerProvider = supportManagerProvider;
    assert endpointsCacheProvider != null;
    this.endpointsCacheProvider = endpointsCacheProvider;
  }

  @Override
  public MTContextBuilder get() {
    return Preconditions.checkNotNull(
        module.provideMTContextBuilder(applicationProvider.get(), environmentStoreProvider.get(), supportManagerProvider.get(), endpointsCacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MTContextBuilder> create(SessionModule module, Provider<Application> applicationProvider, Provider<EnvironmentStore> environmentStoreProvider, Provider<MTEndpointsSupportManager> supportManagerProvider, Provider<MTEndpointsCache> endpointsCacheProvider) {
    return new SessionModule_ProvideMTContextBuilderFactory(module, applicationProvider, environmentStoreProvider, supportManagerProvider, endpointsCacheProvider);
  }
}
