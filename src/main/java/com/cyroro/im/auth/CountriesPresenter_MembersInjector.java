/*
 * Fills CountriesPresenter's interactor field from a provider each time injectMembers is called; a
 * null presenter throws a NullPointerException.
 */
package com.cyroro.im.auth;

import com.cyroro.im.sdk.countries.domain.CountriesInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CountriesPresenter_MembersInjector implements MembersInjector<CountriesPresenter> {
  private final Provider<CountriesInteractor> interactorProvider;

  public CountriesPresenter_MembersInjector(Provider<CountriesInteractor> interactorProvider) {
    // Active only with JVM assertions enabled; otherwise a null provider fails later inside
    // injectMembers.
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<CountriesPresenter> create(
      Provider<CountriesInteractor> interactorProvider) {
    return new CountriesPresenter_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(CountriesPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.interactor = interactorProvider.get();
  }
}
