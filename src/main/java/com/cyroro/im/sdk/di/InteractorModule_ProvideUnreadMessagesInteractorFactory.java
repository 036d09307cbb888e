/*
 * Supplies an UnreadMessagesInteractor by handing InteractorModule.provideUnreadMessagesInteractor
 * a lazy wrapper over the DaoManager provider, so creating the interactor does not itself resolve
 * DaoManager.
 */
package com.cyroro.im.sdk.di;

import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.interactor.UnreadMessagesInteractor;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvideUnreadMessagesInteractorFactory implements Factory<UnreadMessagesInteractor> {
  private final InteractorModule module;

  private final Provider<DaoManager> daoManagerProvider;

  public InteractorModule_ProvideUnreadMessagesInteractorFactory(
      InteractorModule module,
      Provider<DaoManager> daoManagerProvider) {  
    assert module != null;
    this.module = module;
    assert daoManagerProvider != null;
    this.daoManagerProvider = daoManagerProvider;
  }

  /**
   * Each call returns a fresh interactor with its own wrapper, which caches DaoManager after its
   * first get(); a null module result becomes a NullPointerException.
   */
  @Override
  public UnreadMessagesInteractor get() {
    return Preconditions.checkNotNull(
        module.provideUnreadMessagesInteractor(DoubleCheck.lazy(daoManagerProvider)),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UnreadMessagesInteractor> create(
      InteractorModule module,
      Provider<DaoManager> daoManagerProvider) {  
    return new InteractorModule_ProvideUnreadMessagesInteractorFactory(module, daoManagerProvider);
  }
}
