/*
 * Supplies the MeDAO by handing a Context and a DaoManager to DaoModule.createMeDao, which returns
 * the DAO held by that manager.
 */
package com.cyroro.im.sdk.di;

import android.content.Context;

import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.dao.MeDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvidesFactory implements Factory<MeDAO> {
  private final DaoModule module;
  private final Provider<Context> contextProvider;
  private final Provider<DaoManager> daoManagerProvider;
  public DaoModule_ProvidesFactory(DaoModule module, Provider<Context> contextProvider, Provider<DaoManager> daoManagerProvider) {  
    // These null checks apply only when Java assertions are enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert daoManagerProvider != null;
    this.daoManagerProvider = daoManagerProvider;
  }
  
  @Override 
  public MeDAO get() {    
    // The DaoManager provider is called on every get, so each MeDAO comes from whichever manager
    // that provider returns. A null DAO from getMeDao throws NullPointerException with the
    // message.
    return Preconditions.checkNotNull(
        module.createMeDao(contextProvider.get(), daoManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");  
  }
  
  public static Factory<MeDAO> create(DaoModule module, Provider<Context> contextProvider, Provider<DaoManager> daoManagerProvider) {  
    return new DaoModule_ProvidesFactory(module, contextProvider, daoManagerProvider);
  }
}
