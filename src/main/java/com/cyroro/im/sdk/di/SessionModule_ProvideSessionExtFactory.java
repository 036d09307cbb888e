package com.cyroro.im.sdk.di;

import com.cyroro.im.sdk.network.NetworkManager;
import com.cyroro.im.sdk.session.EnvironmentStore;
import com.cyroro.im.sdk.session.MTAuthenticationStatusProvider;
import com.cyroro.im.sdk.session.SessionExt;
import com.cyroro.im.sdk.session.SessionStore;
import com.cyroro.im.sdk.session.StateHandler;
import com.cyroro.im.sdk.session.TPContextProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_ProvideSessionExtFactory implements Factory<SessionExt> {
  private final SessionModule module;
  private final Provider<NetworkManager> networkManagerProvider;
  private final Provider<TPContextProvider> contextProviderProvider;
  private final Provider<StateHandler> stateHandlerProvider;
  private final Provider<EnvironmentStore> environmentStoreProvider;
  private final Provider<SessionStore> sessionStoreProvider;
  private final Provider<MTAuthenticationStatusProvider> authStatusProviderProvider;

  public SessionModule_ProvideSessionExtFactory(SessionModule module, Provider<NetworkManager> networkManagerProvider, Provider<TPContextProvider> contextProviderProvider, Provider<StateHandler> stateHandlerProvider, Provider<EnvironmentStore> environmentStoreProvider, Provider<SessionStore> sessionStoreProvider, Provider<MTAuthenticationStatusProvider> authStatusProviderProvider) {
    assert module != null;
    this.module = module;
    assert networkManagerProvider != null;
    this.networkManagerProvider = networkManagerProvider;
    assert contextProviderProvider != null;
    this.contextProviderProvider = contextProviderProvider;
    assert stateHandlerProvider != null;
    this.stateHandlerProvider = stateHandlerProvider;
    assert environmentStoreProvider != null;
    this.environmentStoreProvider = environmentStoreProvider;
    assert sessionStoreProvider != null;
    this.sessionStoreProvider = sessionStoreProvider;
    assert authStatusProviderProvider != null;
    this.authStatusProviderProvider = authStatusProviderProvider;
  }

  @Override
  public SessionExt get() {
    return Preconditions.checkNotNull(
        module.provideSessionExt(networkManagerProvider.get(), contextProviderProvider.get(), stateHandlerProvider.get(), environmentStoreProvider.get(), sessionStoreProvider.get(), authStatusProviderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SessionExt> create(SessionModule module, Provider<NetworkManager> networkManagerProvider, Provider<TPContextProvider> contextProviderProvider, Provider<StateHandler> stateHandlerProvider, Provider<EnvironmentStore> environmentStoreProvider, Provider<SessionStore> sessionStoreProvider, Provider<MTAuthenticationStatusProvider> authStatusProviderProvider) {
    return new SessionModule_ProvideSessionExtFactory(module, networkManagerProvider, contextProviderProvider, stateHandlerProvider, environmentStoreProvider, sessionStoreProvider, authStatusProviderProvider);
  }
}
