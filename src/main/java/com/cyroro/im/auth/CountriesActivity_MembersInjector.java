/*
 * Fills CountriesActivity's analyticsHelper field from a provider whenever injectMembers is
 * called; a null activity is rejected with a NullPointerException.
 */
package com.cyroro.im.auth;

import com.cyroro.im.analytics.AnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CountriesActivity_MembersInjector implements MembersInjector<CountriesActivity> {
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public CountriesActivity_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider) {
    // Checked only with JVM assertions enabled; otherwise a null provider surfaces as a failure
    // inside injectMembers.
    assert analyticsHelperProvider != null;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static MembersInjector<CountriesActivity> create(
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new CountriesActivity_MembersInjector(analyticsHelperProvider);
  }

  @Override
  public void injectMembers(CountriesActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analyticsHelper = analyticsHelperProvider.get();
  }
}
