/*
 * Supplies a new BroadcastInteractor on each request. It resolves a RandomIdGenerator and an
 * OrganizationSession, defers the DaoManager behind a lazy wrapper, and passes all three to the
 * module's provideBroadcastInteractor.
 */
package com.cyroro.im.sdk.di;

import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.interactor.BroadcastInteractor;
import com.cyroro.im.sdk.session.OrganizationSession;
import com.cyroro.im.sdk.session.RandomIdGenerator;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvideBroadcastInteractorFactory implements Factory<BroadcastInteractor> {
  private final InteractorModule module;
  private final Provider<DaoManager> daoManagerProvider;
  private final Provider<RandomIdGenerator> randomIdGeneratorProvider;
  private final Provider<OrganizationSession> organizationSessionProvider;

  /**
   * The non-null checks are asserts, so they take effect only when the JVM runs with assertions
   * enabled.
   */
  public InteractorModule_ProvideBroadcastInteractorFactory(InteractorModule module, Provider<DaoManager> daoManagerProvider, Provider<RandomIdGenerator> randomIdGeneratorProvider, Provider<OrganizationSession> organizationSessionProvider) {
    assert module != null;
    this.module = module;
    assert daoManagerProvider != null;
    this.daoManagerProvider = daoManagerProvider;
    assert randomIdGeneratorProvider != null;
    this.randomIdGeneratorProvider = randomIdGeneratorProvider;
    assert organizationSessionProvider != null;
    this.organizationSessionProvider = organizationSessionProvider;
  }

  @Override
  public BroadcastInteractor get() {
    return createInstance();
  }

  /**
   * The arguments follow the module method's order, not the implementation's constructor order,
   * since the module does that reordering. A null result triggers a NullPointerException with the
   * fixed message.
   */
  public BroadcastInteractor createInstance() {
    return Preconditions.checkNotNull(
        module.provideBroadcastInteractor(DoubleCheck.lazy(daoManagerProvider), randomIdGeneratorProvider.get(), organizationSessionProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static creator; its parameters must be given in the same order as the constructor's.
   */
  public static Factory<BroadcastInteractor> create(InteractorModule module, Provider<DaoManager> daoManagerProvider, Provider<RandomIdGenerator> randomIdGeneratorProvider, Provider<OrganizationSession> organizationSessionProvider) {
    return new InteractorModule_ProvideBroadcastInteractorFactory(module, daoManagerProvider, randomIdGeneratorProvider, organizationSessionProvider);
  }
}
