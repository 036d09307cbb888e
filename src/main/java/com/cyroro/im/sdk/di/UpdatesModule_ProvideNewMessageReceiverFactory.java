package com.cyroro.im.sdk.di;

import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.session.NewMessageReceiver;
import com.cyroro.im.sdk.session.OrganizationSession;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpdatesModule_ProvideNewMessageReceiverFactory implements Factory<NewMessageReceiver> {
  private final UpdatesModule module;
  private final Provider<OrganizationSession> sessionProvider;
  private final Provider<DaoManager> daoManagerProvider;

  public UpdatesModule_ProvideNewMessageReceiverFactory(UpdatesModule module, Provider<OrganizationSession> sessionProvider, Provider<DaoManager> daoManagerProvider) {
    assert module != null;
    this.module = module;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert daoManagerProvider != null;
    this.daoManagerProvider = daoManagerProvider;
  }

  @Override
  public NewMessageReceiver get() {
    return Preconditions.checkNotNull(
        module.provideNewMessageReceiver(sessionProvider.get(), DoubleCheck.lazy(daoManagerProvider)), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewMessageReceiver> create(UpdatesModule module, Provider<OrganizationSession> sessionProvider, Provider<DaoManager> daoManagerProvider) {
    return new UpdatesModule_ProvideNewMessageReceiverFactory(module, sessionProvider, daoManagerProvider);
  }
}
