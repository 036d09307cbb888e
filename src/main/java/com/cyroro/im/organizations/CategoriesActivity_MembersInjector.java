/*
 * Sets the analyticsHelper field of a CategoriesActivity, taking a value from the provider on
 * every injectMembers call.
 */
package com.cyroro.im.organizations;

import com.cyroro.im.analytics.AnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoriesActivity_MembersInjector implements MembersInjector<CategoriesActivity> {
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public CategoriesActivity_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider) {  
    // The assert only checks when Java assertions are enabled.
    assert analyticsHelperProvider != null;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public void injectMembers(CategoriesActivity instance) {
    // A null activity is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analyticsHelper = analyticsHelperProvider.get();
  }

  public static MembersInjector<CategoriesActivity> create(Provider<AnalyticsHelper> analyticsHelperProvider) {  
      return new CategoriesActivity_MembersInjector(analyticsHelperProvider);
  }
}
