package com.cyroro.im.sdk.di;

import com.cyroro.im.sdk.unread.UnreadEngine;
import com.cyroro.im.sdk.unread.UnreadProtocol;
import com.cyroro.im.sdk.unread.UnreadStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UnreadModule_ProvideUnreadEngineFactory implements Factory<UnreadEngine> {
  private final UnreadModule module;
  private final Provider<UnreadProtocol> protocolProvider;
  private final Provider<UnreadStore> storeProvider;

  public UnreadModule_ProvideUnreadEngineFactory(UnreadModule module, Provider<UnreadProtocol> protocolProvider, Provider<UnreadStore> storeProvider) {
    assert module != null;
    this.module = module;
    assert protocolProvider != null;
    this.protocolProvider = protocolProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
  }

  @Override
  public UnreadEngine get() {
    return Preconditions.checkNotNull(
        module.provideUnreadEngine(protocolProvider.get(), storeProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UnreadEngine> create(UnreadModule module, Provider<UnreadProtocol> protocolProvider, Provider<UnreadStore> storeProvider) {
    return new UnreadModule_ProvideUnreadEngineFactory(module, protocolProvider, storeProvider);
  }
}
