/*
 * Fills SignUpPresenter's authService and analytics fields from Dagger Providers, fetching a value
 * from each provider on every injectMembers call.
 */
package com.cyroro.im.auth;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.sdk.service.AuthService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpPresenter_MembersInjector implements MembersInjector<SignUpPresenter> {
  private final Provider<AuthService> authServiceProvider;

  private final Provider<AnalyticsHelper> analyticsProvider;

  public SignUpPresenter_MembersInjector(
      Provider<AuthService> authServiceProvider, Provider<AnalyticsHelper> analyticsProvider) {
    // These null checks apply only when JVM assertions are enabled.
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<SignUpPresenter> create(
      Provider<AuthService> authServiceProvider, Provider<AnalyticsHelper> analyticsProvider) {
    return new SignUpPresenter_MembersInjector(authServiceProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(SignUpPresenter instance) {
    // A null target throws before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, which is why the presenter leaves them package-private.
    instance.authService = authServiceProvider.get();
    instance.analytics = analyticsProvider.get();
  }
}
