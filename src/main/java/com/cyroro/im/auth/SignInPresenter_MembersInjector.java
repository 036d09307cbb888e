/*
 * Assigns a SignInPresenter's three package-private dependency fields from Dagger Providers.
 * create and the constructor only store the providers. Each injectMembers call asks every provider
 * for a value at that moment, so whether instances are shared depends on the providers' scopes.
 */
package com.cyroro.im.auth;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.sdk.countries.domain.CountriesInteractor;
import com.cyroro.im.sdk.service.AuthService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInPresenter_MembersInjector implements MembersInjector<SignInPresenter> {
  private final Provider<CountriesInteractor> countriesInteractorProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public SignInPresenter_MembersInjector(
      Provider<CountriesInteractor> countriesInteractorProvider,
      Provider<AuthService> authServiceProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled; otherwise a
    // null provider is stored and fails later in injectMembers.
    assert countriesInteractorProvider != null;
    this.countriesInteractorProvider = countriesInteractorProvider;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
    assert analyticsHelperProvider != null;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static MembersInjector<SignInPresenter> create(
      Provider<CountriesInteractor> countriesInteractorProvider,
      Provider<AuthService> authServiceProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new SignInPresenter_MembersInjector(
        countriesInteractorProvider, authServiceProvider, analyticsHelperProvider);
  }

  @Override
  public void injectMembers(SignInPresenter instance) {
    // A null target is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.countriesInteractor = countriesInteractorProvider.get();
    instance.authService = authServiceProvider.get();
    instance.analyticsHelper = analyticsHelperProvider.get();
  }
}
