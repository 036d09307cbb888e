/*
 * Fills the three service fields of a ChannelProfilePresenter from Dagger providers. create builds
 * an injector that holds the providers. Each injectMembers call asks every provider for a fresh
 * value, so whether presenters share instances depends on how those providers are scoped.
 */
package com.cyroro.im.profile;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.sdk.service.ProfileService;
import com.cyroro.im.sdk.service.UserNotificationsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelProfilePresenter_MembersInjector implements MembersInjector<ChannelProfilePresenter> {
  private final Provider<AnalyticsHelper> analyticsHelperProvider;
  private final Provider<ProfileService> profileServiceProvider;
  private final Provider<UserNotificationsService> userNotificationsServiceProvider;

  public ChannelProfilePresenter_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ProfileService> profileServiceProvider,
      Provider<UserNotificationsService> userNotificationsServiceProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and shows up as a NullPointerException on the first injectMembers call.
    assert analyticsHelperProvider != null;
    this.analyticsHelperProvider = analyticsHelperProvider;
    assert profileServiceProvider != null;
    this.profileServiceProvider = profileServiceProvider;
    assert userNotificationsServiceProvider != null;
    this.userNotificationsServiceProvider = userNotificationsServiceProvider;
  }

  public static MembersInjector<ChannelProfilePresenter> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ProfileService> profileServiceProvider,
      Provider<UserNotificationsService> userNotificationsServiceProvider) {  
      return new ChannelProfilePresenter_MembersInjector(analyticsHelperProvider, profileServiceProvider, userNotificationsServiceProvider);
  }

  @Override
  public void injectMembers(ChannelProfilePresenter instance) {
    // A null instance is rejected before any provider's get is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field assignment compiles only because the presenter's fields are accessible from
    // this package; they are set in the same order as the constructor parameters.
    instance.analytics = analyticsHelperProvider.get();
    instance.profileService = profileServiceProvider.get();
    instance.userNotificationsService = userNotificationsServiceProvider.get();
  }
}
