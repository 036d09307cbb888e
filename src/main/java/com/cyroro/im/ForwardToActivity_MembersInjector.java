/*
 * Sets a ForwardToActivity's analytics field by calling the provider on each injectMembers call.
 * Injecting into null throws NullPointerException. The constructor's null check on the provider
 * runs only with Java assertions enabled.
 */
package com.cyroro.im;

import com.cyroro.im.analytics.AnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForwardToActivity_MembersInjector implements MembersInjector<ForwardToActivity> {
  private final Provider<AnalyticsHelper> analyticsProvider;

  public ForwardToActivity_MembersInjector(Provider<AnalyticsHelper> analyticsProvider) {  
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ForwardToActivity> create(Provider<AnalyticsHelper> analyticsProvider) {  
      return new ForwardToActivity_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(ForwardToActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analytics = analyticsProvider.get();
  }
}
