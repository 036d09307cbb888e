/*
 * Exposes CountriesModule.createCountryIsoHelper as a Dagger Factory. Only the module is needed
 * because it carries the Context.
 */
package com.cyroro.im.sdk.di;

import com.cyroro.im.sdk.countries.data.CountryIsoHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CountriesModule_ProvideCountryIsoHelperFactory implements Factory<CountryIsoHelper> {
  private final CountriesModule module;
  public CountriesModule_ProvideCountryIsoHelperFactory(CountriesModule module) {  
    assert module != null;
    this.module = module;
  }
  
  @Override 
  public CountryIsoHelper get() {    
    // Builds a new CountryIsoHelperImpl on each call and never caches it. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.createCountryIsoHelper(), "Cannot return null from a non-@Nullable @Provides method");  
  }
  
  public static Factory<CountryIsoHelper> create(CountriesModule module) {  
    return new CountriesModule_ProvideCountryIsoHelperFactory(module);
  }
}
