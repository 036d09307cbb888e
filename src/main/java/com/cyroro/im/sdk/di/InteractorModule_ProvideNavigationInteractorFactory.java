/*
 * Supplies a NavigationInteractor from InteractorModule.provideNavigationInteractor, handing it a
 * DoubleCheck.lazy wrapper around the DaoManager provider and the current SessionExt, and throws a
 * NullPointerException if the module returns null.
 */
package com.cyroro.im.sdk.di;

import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.service.NavigationInteractor;
import com.cyroro.im.sdk.session.SessionExt;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvideNavigationInteractorFactory implements Factory<NavigationInteractor> {
  private final InteractorModule module;

  /**
   * Only passed to DoubleCheck.lazy and never called here, so DaoManager is resolved when the
   * interactor first uses it.
   */
  private final Provider<DaoManager> daoManagerProvider;

  private final Provider<SessionExt> sessionExtProvider;

  public InteractorModule_ProvideNavigationInteractorFactory(
      InteractorModule module,
      Provider<DaoManager> daoManagerProvider,
      Provider<SessionExt> sessionExtProvider) {  
    assert module != null;
    this.module = module;
    assert daoManagerProvider != null;
    this.daoManagerProvider = daoManagerProvider;
    assert sessionExtProvider != null;
    this.sessionExtProvider = sessionExtProvider;
  }

  /**
   * No result is kept: each call builds a new interactor with a new lazy wrapper and a fresh
   * sessionExtProvider.get().
   */
  @Override
  public NavigationInteractor get() {
    return Preconditions.checkNotNull(
        module.provideNavigationInteractor(DoubleCheck.lazy(daoManagerProvider), sessionExtProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NavigationInteractor> create(
      InteractorModule module,
      Provider<DaoManager> daoManagerProvider,
      Provider<SessionExt> sessionExtProvider) {  
    return new InteractorModule_ProvideNavigationInteractorFactory(module, daoManagerProvider, sessionExtProvider);
  }
}
