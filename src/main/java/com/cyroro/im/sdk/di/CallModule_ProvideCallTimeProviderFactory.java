/*
 * Supplies a CallTimeProvider by taking a TimeSynchronizer from its provider and handing it to
 * CallModule.createCallTimeProvider on every get; create and the constructor only store the module
 * and the provider.
 */
package com.cyroro.im.sdk.di;

import com.cyroro.im.sdk.call.CallTimeProvider;
import com.cyroro.im.sdk.session.TimeSynchronizer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CallModule_ProvideCallTimeProviderFactory implements Factory<CallTimeProvider> {
  private final CallModule module;
  private final Provider<TimeSynchronizer> synchronizerProvider;
  public CallModule_ProvideCallTimeProviderFactory(CallModule module, Provider<TimeSynchronizer> synchronizerProvider) {  
    assert module != null;
    this.module = module;
    assert synchronizerProvider != null;
    this.synchronizerProvider = synchronizerProvider;
  }
  
  @Override 
  public CallTimeProvider get() {    
    // checkNotNull turns a null from the module into a NullPointerException carrying the message,
    // so callers never receive null.
    return Preconditions.checkNotNull(
        module.createCallTimeProvider(synchronizerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");  
  }
  
  public static Factory<CallTimeProvider> create(CallModule module, Provider<TimeSynchronizer> synchronizerProvider) {  
    return new CallModule_ProvideCallTimeProviderFactory(module, synchronizerProvider);
  }
}
