/*
 * Produces a DaoManagerRx from a Context, a DaoManager and a RandomIdGenerator. get does not call
 * the DaoManager provider directly; it wraps it with DoubleCheck.lazy, so the DaoManager is only
 * obtained when that Lazy's get is first called.
 */
package com.cyroro.im.sdk.di;

import android.content.Context;

import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.dao.DaoManagerRx;
import com.cyroro.im.sdk.session.RandomIdGenerator;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideDaoManagerRxFactory implements Factory<DaoManagerRx> {
  private final DaoModule module;
  private final Provider<Context> contextProvider;
  private final Provider<DaoManager> daoManagerProvider;
  private final Provider<RandomIdGenerator> generatorProvider;
  public DaoModule_ProvideDaoManagerRxFactory(DaoModule module, Provider<Context> contextProvider, Provider<DaoManager> daoManagerProvider, Provider<RandomIdGenerator> generatorProvider) {  
    // These asserts check the arguments only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert daoManagerProvider != null;
    this.daoManagerProvider = daoManagerProvider;
    assert generatorProvider != null;
    this.generatorProvider = generatorProvider;
  }
  
  @Override 
  public DaoManagerRx get() {    
    // On each get, DoubleCheck.lazy builds a new Lazy that calls daoManagerProvider at most once
    // and then keeps returning that same DaoManager. The Context and the generator are taken right
    // away. A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.createDaoManagerRx(contextProvider.get(), DoubleCheck.lazy(daoManagerProvider), generatorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");  
  }
  
  public static Factory<DaoManagerRx> create(DaoModule module, Provider<Context> contextProvider, Provider<DaoManager> daoManagerProvider, Provider<RandomIdGenerator> generatorProvider) {  
    return new DaoModule_ProvideDaoManagerRxFactory(module, contextProvider, daoManagerProvider, generatorProvider);
  }
}
