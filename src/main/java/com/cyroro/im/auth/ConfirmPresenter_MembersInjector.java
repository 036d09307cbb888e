/*
 * Fills ConfirmPresenter's package-visible authService and analyticsHelper fields from two
 * providers whenever injectMembers is called with a presenter; a null presenter is rejected with a
 * NullPointerException.
 */
package com.cyroro.im.auth;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.sdk.service.AuthService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmPresenter_MembersInjector implements MembersInjector<ConfirmPresenter> {
  private final Provider<AuthService> authServiceProvider;
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public ConfirmPresenter_MembersInjector(
      Provider<AuthService> authServiceProvider, Provider<AnalyticsHelper> analyticsHelperProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is
    // accepted here and fails later inside injectMembers.
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
    assert analyticsHelperProvider != null;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static MembersInjector<ConfirmPresenter> create(
      Provider<AuthService> authServiceProvider, Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new ConfirmPresenter_MembersInjector(authServiceProvider, analyticsHelperProvider);
  }

  @Override
  public void injectMembers(ConfirmPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are asked again on each call, so whether presenters share one AuthService
    // depends on how the providers are scoped.
    instance.authService = authServiceProvider.get();
    instance.analyticsHelper = analyticsHelperProvider.get();
  }
}
