/*
 * Factory wrapping AbstractFileModule.createUriResolver. Each get() returns a new UriResolverImpl
 * from the module, and a null result throws NullPointerException via Preconditions.checkNotNull.
 */
package com.cyroro.im.sdk.file.di;

import com.cyroro.im.sdk.file.UriResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AbstractFileModule_ProvideUriResolverFactory implements Factory<UriResolver> {
  private final AbstractFileModule module;

  public AbstractFileModule_ProvideUriResolverFactory(AbstractFileModule module) {  
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public UriResolver get() {  
    return Preconditions.checkNotNull(
        module.createUriResolver(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static helper equivalent to the constructor.
   */
  public static Factory<UriResolver> create(AbstractFileModule module) {  
    return new AbstractFileModule_ProvideUriResolverFactory(module);
  }
}
