/*
 * Supplies a CallPresenter's callEngine and analytics fields from two Providers held since
 * construction; create wraps the constructor, and injectMembers asks each provider for a value on
 * every call.
 */
package com.cyroro.im.call;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.sdk.call.CallEngine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CallPresenter_MembersInjector implements MembersInjector<CallPresenter> {
  private final Provider<CallEngine> callEngineProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public CallPresenter_MembersInjector(
      Provider<CallEngine> callEngineProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    // These null checks run only when JVM assertions are enabled; otherwise a null provider is
    // stored and the later get call throws NullPointerException.
    assert callEngineProvider != null;
    this.callEngineProvider = callEngineProvider;
    assert analyticsHelperProvider != null;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static MembersInjector<CallPresenter> create(
      Provider<CallEngine> callEngineProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new CallPresenter_MembersInjector(callEngineProvider, analyticsHelperProvider);
  }

  @Override
  public void injectMembers(CallPresenter instance) {
    // A null target is rejected with an explicit message before either provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.callEngine = callEngineProvider.get();
    instance.analytics = analyticsHelperProvider.get();
  }
}
