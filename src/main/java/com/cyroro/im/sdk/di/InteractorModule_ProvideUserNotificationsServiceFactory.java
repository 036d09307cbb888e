/*
 * Supplies a UserNotificationsService from InteractorModule.provideUserNotificationsService. It
 * passes the current OrganizationSession eagerly and DaoManager through a DoubleCheck.lazy
 * wrapper, and rejects a null result.
 */
package com.cyroro.im.sdk.di;

import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.service.UserNotificationsService;
import com.cyroro.im.sdk.session.OrganizationSession;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvideUserNotificationsServiceFactory implements Factory<UserNotificationsService> {
  private final InteractorModule module;

  private final Provider<OrganizationSession> organizationSessionProvider;

  /**
   * Only ever wrapped in DoubleCheck.lazy, so DaoManager is resolved on the service's first use,
   * at most once per service.
   */
  private final Provider<DaoManager> daoManagerProvider;

  public InteractorModule_ProvideUserNotificationsServiceFactory(
      InteractorModule module,
      Provider<OrganizationSession> organizationSessionProvider,
      Provider<DaoManager> daoManagerProvider) {  
    assert module != null;
    this.module = module;
    assert organizationSessionProvider != null;
    this.organizationSessionProvider = organizationSessionProvider;
    assert daoManagerProvider != null;
    this.daoManagerProvider = daoManagerProvider;
  }

  /**
   * The organization session is fetched first and the wrapper is made second, following argument
   * order; each call builds a new service.
   */
  @Override
  public UserNotificationsService get() {
    return Preconditions.checkNotNull(
        module.provideUserNotificationsService(organizationSessionProvider.get(), DoubleCheck.lazy(daoManagerProvider)),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserNotificationsService> create(
      InteractorModule module,
      Provider<OrganizationSession> organizationSessionProvider,
      Provider<DaoManager> daoManagerProvider) {  
    return new InteractorModule_ProvideUserNotificationsServiceFactory(module, organizationSessionProvider, daoManagerProvider);
  }
}
