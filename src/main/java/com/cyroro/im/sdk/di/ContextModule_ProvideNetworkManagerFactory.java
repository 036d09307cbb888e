/*
 * Exposes ContextModule.createNetworkManager as a Dagger Factory. It needs no providers because
 * the module already holds the Application.
 */
package com.cyroro.im.sdk.di;

import com.cyroro.im.sdk.network.NetworkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextModule_ProvideNetworkManagerFactory implements Factory<NetworkManager> {
  private final ContextModule module;
  public ContextModule_ProvideNetworkManagerFactory(ContextModule module) {  
    assert module != null;
    this.module = module;
  }
  
  @Override 
  public NetworkManager get() {    
    // Each get builds a new NetworkManagerImpl over the module's Application, and checkNotNull
    // guards against a null return.
    return Preconditions.checkNotNull(
        module.createNetworkManager(), "Cannot return null from a non-@Nullable @Provides method");  
  }
  
  public static Factory<NetworkManager> create(ContextModule module) {  
    return new ContextModule_ProvideNetworkManagerFactory(module);
  }
}
