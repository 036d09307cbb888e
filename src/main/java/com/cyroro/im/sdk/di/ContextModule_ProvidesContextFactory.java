/*
 * Exposes ContextModule's application Context as a Dagger Factory.
 */
package com.cyroro.im.sdk.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextModule_ProvidesContextFactory implements Factory<Context> {
  private final ContextModule module;
  public ContextModule_ProvidesContextFactory(ContextModule module) {  
    assert module != null;
    this.module = module;
  }
  
  @Override 
  public Context get() {    
    // Each get calls getApplicationContext on the module's Application. A null Application fails
    // with NullPointerException inside that call, and a null result fails in checkNotNull.
    return Preconditions.checkNotNull(
        module.getContext(), "Cannot return null from a non-@Nullable @Provides method");  
  }
  
  public static Factory<Context> create(ContextModule module) {  
    return new ContextModule_ProvidesContextFactory(module);
  }
}
