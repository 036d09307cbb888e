/*
 * Sets the activity's analytics field from a provider, taking a value from the provider on each
 * injectMembers call.
 */
package com.cyroro.im.organizations;

import com.cyroro.im.analytics.AnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubcategoriesActivity_MembersInjector implements MembersInjector<SubcategoriesActivity> {
  private final Provider<AnalyticsHelper> analyticsProvider;

  public SubcategoriesActivity_MembersInjector(Provider<AnalyticsHelper> analyticsProvider) {  
    // Checked only when assertions are enabled.
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<SubcategoriesActivity> create(Provider<AnalyticsHelper> analyticsProvider) {
      return new SubcategoriesActivity_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(SubcategoriesActivity instance) {
    // A null target throws instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analytics = analyticsProvider.get();
  }

}
