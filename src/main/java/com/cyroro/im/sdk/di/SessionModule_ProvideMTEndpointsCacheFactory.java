package com.cyroro.im.sdk.di;

import android.app.Application;
import com.cyroro.im.sdk.session.MTEndpointsCache;
import com.cyroro.im.sdk.session.MTEndpointsSupportManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_ProvideMTEndpointsCacheFactory implements Factory<MTEndpointsCache> {
  private final SessionModule module;
  private final Provider<Application> applicationProvider;
  private final Provider<MTEndpointsSupportManager> supportManagerProvider;

  public SessionModule_ProvideMTEndpointsCacheFactory(SessionModule module, Provider<Application> applicationProvider, Provider<MTEndpointsSupportManager> supportManagerProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert supportManagerProvider != null;
    this.supportManagerProvider = supportManagerProvider;
  }

  @Override
  public MTEndpointsCache get() {
    return Preconditions.checkNotNull(
        module.provideMTEndpointsCache(applicationProvider.get(), supportManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MTEndpointsCache> create(SessionModule module, Provider<Application> applicationProvider, Provider<MTEndpointsSupportManager> supportManagerProvider) {
    return new SessionModule_ProvideMTEndpointsCacheFactory(module, applicationProvider, supportManagerProvider);
  }
}
