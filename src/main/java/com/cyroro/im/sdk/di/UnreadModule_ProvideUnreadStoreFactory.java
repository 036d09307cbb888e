package com.cyroro.im.sdk.di;

import android.content.Context;
import com.cyroro.im.sdk.unread.UnreadStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UnreadModule_ProvideUnreadStoreFactory implements Factory<UnreadStore> {
  private final UnreadModule module;
  private final Provider<Context> contextProvider;

  public UnreadModule_ProvideUnreadStoreFactory(UnreadModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public UnreadStore get() {
    return Preconditions.checkNotNull(
        module.provideUnreadStore(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UnreadStore> create(UnreadModule module, Provider<Context> contextProvider) {
    return new UnreadModule_ProvideUnreadStoreFactory(module, contextProvider);
  }
}
