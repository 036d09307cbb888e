/*
 * Supplies an AccountNotificationService on each get() by resolving a Session from its provider
 * and wrapping the database manager provider as a lazy value, then rejecting a null result from
 * the module.
 */
package com.cyroro.im.sdk.di;

import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.service.AccountNotificationService;
import com.cyroro.im.sdk.session.Session;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvideAccountNotificationsServiceFactory implements Factory<AccountNotificationService> {
  private final InteractorModule module;
  private final Provider<Session> sessionProvider;
  private final Provider<DaoManager> daoManagerProvider;

  /**
   * The null checks are plain asserts and run only when assertions are enabled; otherwise a null
   * provider is stored and fails on first use.
   */
  public InteractorModule_ProvideAccountNotificationsServiceFactory(InteractorModule module, Provider<Session> sessionProvider, Provider<DaoManager> daoManagerProvider) {
    assert module != null;
    this.module = module;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert daoManagerProvider != null;
    this.daoManagerProvider = daoManagerProvider;
  }

  @Override
  public AccountNotificationService get() {
    return createInstance();
  }

  /**
   * DoubleCheck.lazy makes a new Lazy on every call, so each created service fetches the
   * DaoManager at most once, when it first asks for it.
   */
  public AccountNotificationService createInstance() {
    return Preconditions.checkNotNull(
        module.provideAccountNotificationsService(sessionProvider.get(), DoubleCheck.lazy(daoManagerProvider)),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountNotificationService> create(InteractorModule module, Provider<Session> sessionProvider, Provider<DaoManager> daoManagerProvider) {
    return new InteractorModule_ProvideAccountNotificationsServiceFactory(module, sessionProvider, daoManagerProvider);
  }
}
