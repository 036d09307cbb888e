/*
 * Fills AddContactPresenter's two @Inject fields from Dagger providers. create or the constructor
 * stores the providers, and each injectMembers call reads both of them and assigns the results to
 * the given instance.
 */
package com.cyroro.im.contacts;

import com.cyroro.im.sdk.countries.domain.CountriesInteractor;
import com.cyroro.im.sdk.interactor.ContactInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddContactPresenter_MembersInjector implements MembersInjector<AddContactPresenter> {
  private final Provider<CountriesInteractor> countriesInteractorProvider;

  private final Provider<ContactInteractor> contactInteractorProvider;

  public AddContactPresenter_MembersInjector(Provider<CountriesInteractor> countriesInteractorProvider, Provider<ContactInteractor> contactInteractorProvider) {  
    // These asserts run only with assertions enabled; otherwise a null provider surfaces later,
    // when injectMembers calls get.
    assert countriesInteractorProvider != null;
    this.countriesInteractorProvider = countriesInteractorProvider;
    assert contactInteractorProvider != null;
    this.contactInteractorProvider = contactInteractorProvider;
  }

  public static MembersInjector<AddContactPresenter> create(Provider<CountriesInteractor> countriesInteractorProvider, Provider<ContactInteractor> contactInteractorProvider) {  
      return new AddContactPresenter_MembersInjector(countriesInteractorProvider, contactInteractorProvider);
  }

  @Override
  public void injectMembers(AddContactPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider anew, so whether the presenter gets a shared or a fresh
    // interactor depends on how the provider is bound.
    instance.countriesInteractor = countriesInteractorProvider.get();
    instance.contactInteractor = contactInteractorProvider.get();
  }
}
