/*
 * Adapts DaoModule.createDaoManager to Dagger's Factory. The constructor keeps the module and a
 * Context provider, and get reads the Context and asks the module for the manager.
 */
package com.cyroro.im.sdk.di;

import android.content.Context;

import com.cyroro.im.sdk.dao.DaoManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideDaoManagerFactory implements Factory<DaoManager> {
  private final DaoModule module;
  private final Provider<Context> contextProvider;
  public DaoModule_ProvideDaoManagerFactory(DaoModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }
  
  @Override 
  public DaoManager get() {    
    // Every call yields a new DaoThreadWrapper around a new DaoFacade, so any sharing must come
    // from whoever holds this factory.
    return Preconditions.checkNotNull(
        module.createDaoManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");  
  }
  
  public static Factory<DaoManager> create(DaoModule module, Provider<Context> contextProvider) {  
    return new DaoModule_ProvideDaoManagerFactory(module, contextProvider);
  }
}
