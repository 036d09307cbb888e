/*
 * Dagger members injector that fills WelcomeActivity's authService and analyticsHelper fields from
 * two providers. create wraps the providers. Each injectMembers call takes a value from each
 * provider, so whether instances are shared depends on the providers.
 */
package com.cyroro.im;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.sdk.service.AuthService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
  private final Provider<AuthService> authServiceProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public WelcomeActivity_MembersInjector(
      Provider<AuthService> authServiceProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    // These null checks run only when Java assertions are enabled.
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
    assert analyticsHelperProvider != null;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static MembersInjector<WelcomeActivity> create(
      Provider<AuthService> authServiceProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new WelcomeActivity_MembersInjector(authServiceProvider, analyticsHelperProvider);
  }

  @Override
  public void injectMembers(WelcomeActivity instance) {
    // A null activity fails at once with a clear message instead of a bare field access error.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.authService = authServiceProvider.get();
      instance.analyticsHelper = analyticsHelperProvider.get();
    }
  }
}
