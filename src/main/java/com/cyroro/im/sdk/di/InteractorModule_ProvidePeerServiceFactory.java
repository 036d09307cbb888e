/*
 * Supplies a PeerService whose only dependency, DaoManager, reaches
 * InteractorModule.providePeerService as a DoubleCheck.lazy wrapper, so getting the service does
 * not resolve DaoManager.
 */
package com.cyroro.im.sdk.di;

import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.service.PeerService;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvidePeerServiceFactory implements Factory<PeerService> {
  private final InteractorModule module;

  private final Provider<DaoManager> daoManagerProvider;

  public InteractorModule_ProvidePeerServiceFactory(
      InteractorModule module,
      Provider<DaoManager> daoManagerProvider) {  
    assert module != null;
    this.module = module;
    assert daoManagerProvider != null;
    this.daoManagerProvider = daoManagerProvider;
  }

  /**
   * A new wrapper and a new service come back on each call; a null from the module becomes a
   * NullPointerException.
   */
  @Override
  public PeerService get() {
    return Preconditions.checkNotNull(
        module.providePeerService(DoubleCheck.lazy(daoManagerProvider)),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PeerService> create(
      InteractorModule module,
      Provider<DaoManager> daoManagerProvider) {  
    return new InteractorModule_ProvidePeerServiceFactory(module, daoManagerProvider);
  }
}
