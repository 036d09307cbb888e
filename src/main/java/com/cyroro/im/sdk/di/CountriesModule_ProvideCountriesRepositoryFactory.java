/*
 * Produces a CountriesRepository from two inputs. The constructor keeps the CountriesModule, a
 * CountryIsoHelper provider and a CountriesStreamProvider provider. get asks each provider once
 * and passes the results to createCountriesRepository, which adds the module's own I/O scheduler.
 */
package com.cyroro.im.sdk.di;

import com.cyroro.im.sdk.countries.data.CountriesStreamProvider;
import com.cyroro.im.sdk.countries.data.CountryIsoHelper;
import com.cyroro.im.sdk.countries.domain.CountriesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CountriesModule_ProvideCountriesRepositoryFactory implements Factory<CountriesRepository> {
  private final CountriesModule module;
  private final Provider<CountryIsoHelper> isoHelperProvider;
  private final Provider<CountriesStreamProvider> streamProviderProvider;
  public CountriesModule_ProvideCountriesRepositoryFactory(CountriesModule module, Provider<CountryIsoHelper> isoHelperProvider, Provider<CountriesStreamProvider> streamProviderProvider) {  
    // These asserts check the arguments only when Java assertions are enabled; with them off, a
    // null provider fails later in get.
    assert module != null;
    this.module = module;
    assert isoHelperProvider != null;
    this.isoHelperProvider = isoHelperProvider;
    assert streamProviderProvider != null;
    this.streamProviderProvider = streamProviderProvider;
  }
  
  @Override 
  public CountriesRepository get() {    
    // The ISO helper is obtained before the stream provider, following the argument order. A null
    // repository throws NullPointerException.
    return Preconditions.checkNotNull(
        module.createCountriesRepository(isoHelperProvider.get(), streamProviderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");  
  }
  
  public static Factory<CountriesRepository> create(CountriesModule module, Provider<CountryIsoHelper> isoHelperProvider, Provider<CountriesStreamProvider> streamProviderProvider) {  
    return new CountriesModule_ProvideCountriesRepositoryFactory(module, isoHelperProvider, streamProviderProvider);
  }
}
