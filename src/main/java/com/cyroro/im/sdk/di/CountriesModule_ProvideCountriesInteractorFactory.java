/*
 * Produces a CountriesInteractor by pulling a CountriesRepository from its provider and passing it
 * to CountriesModule.createCountriesInteractor. create and the constructor just store the module
 * and the provider.
 */
package com.cyroro.im.sdk.di;

import com.cyroro.im.sdk.countries.domain.CountriesInteractor;
import com.cyroro.im.sdk.countries.domain.CountriesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CountriesModule_ProvideCountriesInteractorFactory implements Factory<CountriesInteractor> {
  private final CountriesModule module;
  private final Provider<CountriesRepository> repositoryProvider;
  public CountriesModule_ProvideCountriesInteractorFactory(CountriesModule module, Provider<CountriesRepository> repositoryProvider) {  
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }
  
  @Override 
  public CountriesInteractor get() {    
    // The repository is requested on each get, so whether interactors share one repository depends
    // on the provider given, not on this class. A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.createCountriesInteractor(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");  
  }
  
  public static Factory<CountriesInteractor> create(CountriesModule module, Provider<CountriesRepository> repositoryProvider) {  
    return new CountriesModule_ProvideCountriesInteractorFactory(module, repositoryProvider);
  }
}
