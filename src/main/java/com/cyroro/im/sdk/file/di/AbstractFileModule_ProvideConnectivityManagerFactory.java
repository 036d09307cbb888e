/*
 * Factory exposing AbstractFileModule.createConnectivityManager. Each get() calls the module
 * again, so every call yields a new instance. A null return fails with NullPointerException from
 * Preconditions.checkNotNull.
 */
package com.cyroro.im.sdk.file.di;

import com.cyroro.im.sdk.file.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AbstractFileModule_ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final AbstractFileModule module;

  public AbstractFileModule_ProvideConnectivityManagerFactory(AbstractFileModule module) {  
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public ConnectivityManager get() {  
    return Preconditions.checkNotNull(
        module.createConnectivityManager(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConnectivityManager> create(AbstractFileModule module) {  
    return new AbstractFileModule_ProvideConnectivityManagerFactory(module);
  }
}
