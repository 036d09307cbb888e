/*
 * Dagger members injector that fills the analyticsHelper and turnInteractor fields of
 * SettingsAddTurnPresenter from the providers it is built with.
 */
package com.cyroro.im.settings.call;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.sdk.interactor.TurnInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsAddTurnPresenter_MembersInjector implements MembersInjector<SettingsAddTurnPresenter> {
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<TurnInteractor> turnInteractorProvider;

  public SettingsAddTurnPresenter_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider, Provider<TurnInteractor> turnInteractorProvider) {  
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later in injectMembers.
    assert analyticsHelperProvider != null;
    this.analyticsHelperProvider = analyticsHelperProvider;  
    assert turnInteractorProvider != null;
    this.turnInteractorProvider = turnInteractorProvider;  
  }

  public static MembersInjector<SettingsAddTurnPresenter> create(Provider<AnalyticsHelper> analyticsHelperProvider, Provider<TurnInteractor> turnInteractorProvider) {  
      return new SettingsAddTurnPresenter_MembersInjector(analyticsHelperProvider, turnInteractorProvider);
  }

  @Override
  public void injectMembers(SettingsAddTurnPresenter instance) {  
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the providers again, so whether instances are shared depends on the
    // providers' scope.
    instance.analyticsHelper = analyticsHelperProvider.get();
    instance.turnInteractor = turnInteractorProvider.get();
  }
}
