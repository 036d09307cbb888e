/*
 * Creates a MediaInteractor per request from the OrganizationSession, resolved immediately, and
 * the DaoManager, deferred behind a lazy wrapper, then refuses a null result from the module.
 */
package com.cyroro.im.sdk.di;

import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.interactor.MediaInteractor;
import com.cyroro.im.sdk.session.OrganizationSession;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvideMediaInteractorFactory implements Factory<MediaInteractor> {
  private final InteractorModule module;
  private final Provider<OrganizationSession> organizationSessionProvider;
  private final Provider<DaoManager> daoManagerProvider;

  /**
   * The non-null checks are asserts and are skipped unless assertions are enabled.
   */
  public InteractorModule_ProvideMediaInteractorFactory(InteractorModule module, Provider<OrganizationSession> organizationSessionProvider, Provider<DaoManager> daoManagerProvider) {
    assert module != null;
    this.module = module;
    assert organizationSessionProvider != null;
    this.organizationSessionProvider = organizationSessionProvider;
    assert daoManagerProvider != null;
    this.daoManagerProvider = daoManagerProvider;
  }

  @Override
  public MediaInteractor get() {
    return createInstance();
  }

  /**
   * A fresh Lazy is made on each call, so each interactor resolves the DaoManager at most once and
   * only when it first needs it. Preconditions throws a NullPointerException with the fixed
   * message on a null return.
   */
  public MediaInteractor createInstance() {
    return Preconditions.checkNotNull(
        module.provideMediaInteractor(organizationSessionProvider.get(), DoubleCheck.lazy(daoManagerProvider)),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static creator with the constructor's argument order.
   */
  public static Factory<MediaInteractor> create(InteractorModule module, Provider<OrganizationSession> organizationSessionProvider, Provider<DaoManager> daoManagerProvider) {
    return new InteractorModule_ProvideMediaInteractorFactory(module, organizationSessionProvider, daoManagerProvider);
  }
}
