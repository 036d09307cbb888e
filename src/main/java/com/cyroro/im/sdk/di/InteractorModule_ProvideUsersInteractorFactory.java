/*
 * Builds a UsersInteractor through InteractorModule.provideUsersInteractor. The config interactor
 * and SessionExt are fetched from their providers on every get(), while DaoManager is passed as a
 * DoubleCheck.lazy wrapper. A null result from the module raises a NullPointerException.
 */
package com.cyroro.im.sdk.di;

import com.cyroro.im.sdk.config.ConfigInteractor;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.interactor.UsersInteractor;
import com.cyroro.im.sdk.session.SessionExt;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvideUsersInteractorFactory implements Factory<UsersInteractor> {
  private final InteractorModule module;

  private final Provider<ConfigInteractor> configInteractorProvider;

  /**
   * Kept for wrapping only; the lazy wrapper calls it at most once, when the users interactor
   * first needs DaoManager.
   */
  private final Provider<DaoManager> daoManagerProvider;

  private final Provider<SessionExt> sessionExtProvider;

  public InteractorModule_ProvideUsersInteractorFactory(
      InteractorModule module,
      Provider<ConfigInteractor> configInteractorProvider,
      Provider<DaoManager> daoManagerProvider,
      Provider<SessionExt> sessionExtProvider) {  
    assert module != null;
    this.module = module;
    assert configInteractorProvider != null;
    this.configInteractorProvider = configInteractorProvider;
    assert daoManagerProvider != null;
    this.daoManagerProvider = daoManagerProvider;
    assert sessionExtProvider != null;
    this.sessionExtProvider = sessionExtProvider;
  }

  /**
   * Providers run left to right, so configInteractorProvider is called before sessionExtProvider;
   * each call returns a new interactor.
   */
  @Override
  public UsersInteractor get() {
    return Preconditions.checkNotNull(
        module.provideUsersInteractor(configInteractorProvider.get(), DoubleCheck.lazy(daoManagerProvider), sessionExtProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, typed as Factory<UsersInteractor>.
   */
  public static Factory<UsersInteractor> create(
      InteractorModule module,
      Provider<ConfigInteractor> configInteractorProvider,
      Provider<DaoManager> daoManagerProvider,
      Provider<SessionExt> sessionExtProvider) {  
    return new InteractorModule_ProvideUsersInteractorFactory(module, configInteractorProvider, daoManagerProvider, sessionExtProvider);
  }
}
