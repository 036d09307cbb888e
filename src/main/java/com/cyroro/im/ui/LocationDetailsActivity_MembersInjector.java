/*
 * Sets LocationDetailsActivity's package-visible analyticsHelper field from a Dagger Provider. The
 * provider is asked again on each injectMembers call, and a null activity raises
 * NullPointerException. The constructor's null check is an assert, so it only runs when assertions
 * are enabled.
 */
package com.cyroro.im.ui;

import com.cyroro.im.analytics.AnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationDetailsActivity_MembersInjector implements MembersInjector<LocationDetailsActivity> {
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public LocationDetailsActivity_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider) {
    assert analyticsHelperProvider != null;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static MembersInjector<LocationDetailsActivity> create(Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new LocationDetailsActivity_MembersInjector(analyticsHelperProvider);
  }

  @Override
  public void injectMembers(LocationDetailsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analyticsHelper = analyticsHelperProvider.get();
  }
}
