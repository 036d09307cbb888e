/*
 * Wires CallModule.createPermissionChecker into Dagger: each get reads a Context from
 * contextProvider and returns a new PermissionCheckerImpl built by the module.
 */
package com.cyroro.im.sdk.di;

import android.content.Context;

import com.cyroro.im.sdk.call.PermissionChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CallModule_ProvidePermissionCheckerFactory implements Factory<PermissionChecker> {
  private final CallModule module;
  private final Provider<Context> contextProvider;
  public CallModule_ProvidePermissionCheckerFactory(CallModule module, Provider<Context> contextProvider) {  
    // A null module or provider trips these asserts only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }
  
  @Override 
  public PermissionChecker get() {    
    // A null result from the module throws NullPointerException here with the message shown.
    return Preconditions.checkNotNull(
        module.createPermissionChecker(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");  
  }
  
  public static Factory<PermissionChecker> create(CallModule module, Provider<Context> contextProvider) {  
    return new CallModule_ProvidePermissionCheckerFactory(module, contextProvider);
  }
}
