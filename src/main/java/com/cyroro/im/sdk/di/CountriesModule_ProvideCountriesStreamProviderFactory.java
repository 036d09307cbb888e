/*
 * Exposes CountriesModule.createCountriesStreamProvider as a Dagger Factory with no provider
 * inputs, since the module already holds the Context.
 */
package com.cyroro.im.sdk.di;

import com.cyroro.im.sdk.countries.data.CountriesStreamProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CountriesModule_ProvideCountriesStreamProviderFactory implements Factory<CountriesStreamProvider> {
  private final CountriesModule module;
  public CountriesModule_ProvideCountriesStreamProviderFactory(CountriesModule module) {  
    assert module != null;
    this.module = module;
  }
  
  @Override 
  public CountriesStreamProvider get() {    
    // Each call builds a new CountriesStreamProviderImpl on the module's Context, and checkNotNull
    // turns a null into NullPointerException.
    return Preconditions.checkNotNull(
        module.createCountriesStreamProvider(), "Cannot return null from a non-@Nullable @Provides method");  
  }
  
  public static Factory<CountriesStreamProvider> create(CountriesModule module) {  
    return new CountriesModule_ProvideCountriesStreamProviderFactory(module);
  }
}
