package com.cyroro.im.sdk.di;

import com.cyroro.im.sdk.unread.UnreadEngine;
import com.cyroro.im.sdk.unread.UnreadListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UnreadModule_ProvideUnreadListenerFactory implements Factory<UnreadListener> {
  private final UnreadModule module;
  private final Provider<UnreadEngine> engineProvider;

  public UnreadModule_ProvideUnreadListenerFactory(UnreadModule module, Provider<UnreadEngine> engineProvider) {
    assert module != null;
    this.module = module;
    assert engineProvider != null;
    this.engineProvider = engineProvider;
  }

  @Override
  public UnreadListener get() {
    return Preconditions.checkNotNull(
        module.provideUnreadListener(engineProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UnreadListener> create(UnreadModule module, Provider<UnreadEngine> engineProvider) {
    return new UnreadModule_ProvideUnreadListenerFactory(module, engineProvider);
  }
}
