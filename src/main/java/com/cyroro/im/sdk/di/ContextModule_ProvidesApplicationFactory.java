/*
 * Exposes the Application stored in ContextModule through Dagger's Factory interface.
 */
package com.cyroro.im.sdk.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextModule_ProvidesApplicationFactory implements Factory<Application> {
  private final ContextModule module;
  public ContextModule_ProvidesApplicationFactory(ContextModule module) {  
    assert module != null;
    this.module = module;
  }
  
  @Override 
  public Application get() {    
    // Returns the same Application on every call. If ContextModule was built with null,
    // checkNotNull throws NullPointerException here rather than passing null on.
    return Preconditions.checkNotNull(
        module.getApplication(), "Cannot return null from a non-@Nullable @Provides method");  
  }
  
  public static Factory<Application> create(ContextModule module) {  
    return new ContextModule_ProvidesApplicationFactory(module);
  }
}
