package com.cyroro.im.sdk.di;

import android.app.Application;
import com.cyroro.im.sdk.session.MTAuthenticationStatusProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_ProvideMTAuthenticationStatusProviderFactory implements Factory<MTAuthenticationStatusProvider> {
  private final SessionModule module;
  private final Provider<Application> applicationProvider;

  public SessionModule_ProvideMTAuthenticationStatusProviderFactory(SessionModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MTAuthenticationStatusProvider get() {
    return Preconditions.checkNotNull(
        module.provideMTAuthenticationStatusProvider(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MTAuthenticationStatusProvider> create(SessionModule module, Provider<Application> applicationProvider) {
    return new SessionModule_ProvideMTAuthenticationStatusProviderFactory(module, applicationProvider);
  }
}
