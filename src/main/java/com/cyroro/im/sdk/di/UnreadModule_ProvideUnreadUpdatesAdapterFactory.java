package com.cyroro.im.sdk.di;

import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.unread.UnreadListener;
import com.cyroro.im.sdk.unread.UnreadUpdatesAdapter;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UnreadModule_ProvideUnreadUpdatesAdapterFactory implements Factory<UnreadUpdatesAdapter> {
  private final UnreadModule module;
  private final Provider<UnreadListener> listenerProvider;
  private final Provider<DaoManager> daoManagerProvider;

  public UnreadModule_ProvideUnreadUpdatesAdapterFactory(UnreadModule module, Provider<UnreadListener> listenerProvider, Provider<DaoManager> daoManagerProvider) {
    assert module != null;
    this.module = module;
    assert listenerProvider != null;
    this.listenerProvider = listenerProvider;
    assert daoManagerProvider != null;
    this.daoManagerProvider = daoManagerProvider;
  }

  @Override
  public UnreadUpdatesAdapter get() {
    return Preconditions.checkNotNull(
        module.provideUnreadUpdatesAdapter(listenerProvider.get(), DoubleCheck.lazy(daoManagerProvider)), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UnreadUpdatesAdapter> create(UnreadModule module, Provider<UnreadListener> listenerProvider, Provider<DaoManager> daoManagerProvider) {
    return new UnreadModule_ProvideUnreadUpdatesAdapterFactory(module, listenerProvider, daoManagerProvider);
  }
}
