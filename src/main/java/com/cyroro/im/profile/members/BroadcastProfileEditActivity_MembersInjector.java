/*
 * Dagger members injector for BroadcastProfileEditActivity's two @Inject fields. It holds one
 * provider per field and, on each injectMembers call, takes a fresh get() from each provider and
 * assigns it. A null target is rejected with NullPointerException before any field is touched.
 */
package com.cyroro.im.profile.members;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.sdk.service.ProfileService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BroadcastProfileEditActivity_MembersInjector implements MembersInjector<BroadcastProfileEditActivity> {
  private final Provider<ProfileService> profileServiceProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public BroadcastProfileEditActivity_MembersInjector(
      Provider<ProfileService> profileServiceProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    // These asserts only run when JVM assertions are enabled. Otherwise a null provider is stored
    // and fails later at get().
    assert profileServiceProvider != null;
    this.profileServiceProvider = profileServiceProvider;
    assert analyticsHelperProvider != null;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static MembersInjector<BroadcastProfileEditActivity> create(
      Provider<ProfileService> profileServiceProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new BroadcastProfileEditActivity_MembersInjector(
        profileServiceProvider, analyticsHelperProvider);
  }

  @Override
  public void injectMembers(BroadcastProfileEditActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.profileService = profileServiceProvider.get();
    instance.analyticsHelper = analyticsHelperProvider.get();
  }
}
