/*
 * Supplies a TurnInteractor from InteractorModule.provideTurnInteractor, whose only input is a
 * DoubleCheck.lazy wrapper around the DaoManager provider.
 */
package com.cyroro.im.sdk.di;

import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.interactor.TurnInteractor;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvideTurnInteractorFactory implements Factory<TurnInteractor> {
  private final InteractorModule module;

  private final Provider<DaoManager> daoManagerProvider;

  public InteractorModule_ProvideTurnInteractorFactory(
      InteractorModule module,
      Provider<DaoManager> daoManagerProvider) {  
    assert module != null;
    this.module = module;
    assert daoManagerProvider != null;
    this.daoManagerProvider = daoManagerProvider;
  }

  /**
   * Creates a new wrapper and a new interactor on each call and turns a null from the module into
   * a NullPointerException; DaoManager is not touched until the interactor asks for it.
   */
  @Override
  public TurnInteractor get() {
    return Preconditions.checkNotNull(
        module.provideTurnInteractor(DoubleCheck.lazy(daoManagerProvider)),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TurnInteractor> create(
      InteractorModule module,
      Provider<DaoManager> daoManagerProvider) {  
    return new InteractorModule_ProvideTurnInteractorFactory(module, daoManagerProvider);
  }
}
