/*
 * Fills SettingsTurnPresenter's analyticsHelper and turnInteractor fields from two Providers.
 * create and the constructor only store the providers. The null checks there are Java asserts, so
 * they run only when assertions are enabled. injectMembers rejects a null instance and calls get()
 * on each provider for every injection.
 */
package com.cyroro.im.settings.call;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.sdk.interactor.TurnInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsTurnPresenter_MembersInjector implements MembersInjector<SettingsTurnPresenter> {
  private final Provider<AnalyticsHelper> analyticsProvider;
  private final Provider<TurnInteractor> interactorProvider;

  public SettingsTurnPresenter_MembersInjector(Provider<AnalyticsHelper> analyticsProvider, Provider<TurnInteractor> interactorProvider) {  
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<SettingsTurnPresenter> create(Provider<AnalyticsHelper> analyticsProvider, Provider<TurnInteractor> interactorProvider) {  
      return new SettingsTurnPresenter_MembersInjector(analyticsProvider, interactorProvider);
  }

  @Override
  public void injectMembers(SettingsTurnPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns directly because the presenter's fields have package access.
    instance.analyticsHelper = analyticsProvider.get();
    instance.turnInteractor = interactorProvider.get();
  }
}
