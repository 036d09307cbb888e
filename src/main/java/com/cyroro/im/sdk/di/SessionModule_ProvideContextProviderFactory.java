package com.cyroro.im.sdk.di;

import com.cyroro.im.sdk.session.EnvironmentStore;
import com.cyroro.im.sdk.session.MTAuthenticationStatusProvider;
import com.cyroro.im.sdk.session.MTAuthenticator;
import com.cyroro.im.sdk.session.MTContextBuilder;
import com.cyroro.im.sdk.session.MTEndpointsCache;
import com.cyroro.im.sdk.session.TPContextProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_ProvideContextProviderFactory implements Factory<TPContextProvider> {
  private final SessionModule module;
  private final Provider<MTContextBuilder> contextBuilderProvider;
  private final Provider<MTAuthenticator> authenticatorProvider;
  private final Provider<MTAuthenticationStatusProvider> authStatusProviderProvider;
  private final Provider<EnvironmentStore> environmentStoreProvider;
  private final Provider<MTEndpointsCache> endpointsCacheProvider;

  public SessionModule_ProvideContextProviderFactory(SessionModule module, Provider<MTContextBuilder> contextBuilderProvider, Provider<MTAuthenticator> authenticatorProvider, Provider<MTAuthenticationStatusProvider> authStatusProviderProvider, Provider<EnvironmentStore> environmentStoreProvider, Provider<MTEndpointsCache> endpointsCacheProvider) {
    assert module != null;
    this.module = module;
    assert contextBuilderProvider != null;
    this.contextBuilderProvider = contextBuilderProvider;
    assert authenticatorProvider != null;
    this.authenticatorProvider = authenticatorProvider;
    assert authStatusProviderProvider != null;
    this.authStatusProviderProvider = authStatusProviderProvider;
    assert environmentStoreProvider != null;
    this.environmentStoreProvider = environmentStoreProvider;
    assert endpointsCacheProvider != null;
    this.endpointsCacheProvider = endpointsCacheProvider;
  }

  @Override
  public TPContextProvider get() {
    return Preconditions.checkNotNull(
        module.provideContextProvider(contextBuilderProvider.get(), authenticatorProvider.get(), authStatusProviderProvider.get(), environmentStoreProvider.get(), endpointsCacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TPContextProvider> create(SessionModule module, Provider<MTContextBuilder> contextBuilderProvider, Provider<MTAuthenticator> authenticatorProvider, Provider<MTAuthenticationStatusProvider> authStatusProviderProvider, Provider<EnvironmentStore> environmentStoreProvider, Provider<MTEndpointsCache> endpointsCacheProvider) {
    return new SessionModule_ProvideContextProviderFactory(module, contextBuilderProvider, authenticatorProvider, authStatusProviderProvider, environmentStoreProvider, endpointsCacheProvider);
  }
}
