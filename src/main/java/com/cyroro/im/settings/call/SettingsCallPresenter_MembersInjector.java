/*
 * Dagger members injector that sets the callEngine, analyticsHelper and turnInteractor fields of
 * SettingsCallPresenter from three providers.
 */
package com.cyroro.im.settings.call;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.sdk.call.CallEngine;
import com.cyroro.im.sdk.interactor.TurnInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsCallPresenter_MembersInjector implements MembersInjector<SettingsCallPresenter> {
  private final Provider<CallEngine> callEngineProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<TurnInteractor> turnInteractorProvider;

  public SettingsCallPresenter_MembersInjector(Provider<CallEngine> callEngineProvider, Provider<AnalyticsHelper> analyticsHelperProvider, Provider<TurnInteractor> turnInteractorProvider) {  
    // Assertions fire only when they are enabled at runtime; with them off, a null provider is
    // kept and fails on the first injection.
    assert callEngineProvider != null;
    this.callEngineProvider = callEngineProvider;  
    assert analyticsHelperProvider != null;
    this.analyticsHelperProvider = analyticsHelperProvider;  
    assert turnInteractorProvider != null;
    this.turnInteractorProvider = turnInteractorProvider;  
  }

  public static MembersInjector<SettingsCallPresenter> create(Provider<CallEngine> callEngineProvider, Provider<AnalyticsHelper> analyticsHelperProvider, Provider<TurnInteractor> turnInteractorProvider) {  
      return new SettingsCallPresenter_MembersInjector(callEngineProvider, analyticsHelperProvider, turnInteractorProvider);
  }

  @Override
  public void injectMembers(SettingsCallPresenter instance) {  
    // A null target fails at once, with a message, before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order, and each get call may return a new or a shared
    // instance, depending on the provider.
    instance.callEngine = callEngineProvider.get();
    instance.analyticsHelper = analyticsHelperProvider.get();
    instance.turnInteractor = turnInteractorProvider.get();
  }
}
