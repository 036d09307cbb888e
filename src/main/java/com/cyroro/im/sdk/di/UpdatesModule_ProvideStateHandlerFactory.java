package com.cyroro.im.sdk.di;

import android.content.Context;
import com.cyroro.im.sdk.config.ConfigStore;
import com.cyroro.im.sdk.contacts.PhoneContactsManager;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.session.StateHandler;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpdatesModule_ProvideStateHandlerFactory implements Factory<StateHandler> {
  private final UpdatesModule module;
  private final Provider<Context> contextProvider;
  private final Provider<ConfigStore> configStoreProvider;
  private final Provider<DaoManager> daoManagerProvider;
  private final Provider<PhoneContactsManager> contactsManagerProvider;

  public UpdatesModule_ProvideStateHandlerFactory(UpdatesModule module, Provider<Context> contextProvider, Provider<ConfigStore> configStoreProvider, Provider<DaoManager> daoManagerProvider, Provider<PhoneContactsManager> contactsManagerProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert configStoreProvider != null;
    this.configStoreProvider = configStoreProvider;
    assert daoManagerProvider != null;
    this.daoManagerProvider = daoManagerProvider;
    assert contactsManagerProvider != null;
    this.contactsManagerProvider = contactsManagerProvider;
  }

  @Override
  public StateHandler get() {
    return Preconditions.checkNotNull(
        module.provideStateHandler(contextProvider.get(), configStoreProvider.get(), DoubleCheck.lazy(daoManagerProvider), contactsManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StateHandler> create(UpdatesModule module, Provider<Context> contextProvider, Provider<ConfigStore> configStoreProvider, Provider<DaoManager> daoManagerProvider, Provider<PhoneContactsManager> contactsManagerProvider) {
    return new UpdatesModule_ProvideStateHandlerFactory(module, contextProvider, configStoreProvider, daoManagerProvider, contactsManagerProvider);
  }
}
