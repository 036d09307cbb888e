/*
 * Fills the activity's two injected fields from providers, taking a fresh value from each provider
 * on every injectMembers call. create is a static factory that does the same as the constructor.
 */
package com.cyroro.im.profile;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.sdk.service.ProfileService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupProfileEditActivity_MembersInjector implements MembersInjector<GroupProfileEditActivity> {
  private final Provider<ProfileService> profileServiceProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public GroupProfileEditActivity_MembersInjector(
      Provider<ProfileService> profileServiceProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    // The asserts reject null providers only when assertions are enabled; otherwise a null
    // provider fails later, when injectMembers calls get on it.
    assert profileServiceProvider != null;
    this.profileServiceProvider = profileServiceProvider;
    assert analyticsHelperProvider != null;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static MembersInjector<GroupProfileEditActivity> create(
      Provider<ProfileService> profileServiceProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new GroupProfileEditActivity_MembersInjector(
        profileServiceProvider, analyticsHelperProvider);
  }

  @Override
  public void injectMembers(GroupProfileEditActivity instance) {
    // Injecting into null throws at once instead of failing on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.profileService = profileServiceProvider.get();
    instance.analyticsHelper = analyticsHelperProvider.get();
  }
}
