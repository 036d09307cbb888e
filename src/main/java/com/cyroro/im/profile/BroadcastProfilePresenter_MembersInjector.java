/*
 * A Dagger members injector that fills the five @Inject fields of BroadcastProfilePresenter from
 * providers. The providers are captured once, either by the constructor or by the static create
 * factory. Each injectMembers call takes a new get() result from every provider, so whether
 * instances are shared depends on each provider's scope. It writes the fields directly, which
 * works only because they are package-private and this class sits in the same package.
 */
package com.cyroro.im.profile;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.sdk.interactor.SettingsInteractor;
import com.cyroro.im.sdk.service.NavigationInteractor;
import com.cyroro.im.sdk.service.ProfileService;
import com.cyroro.im.sdk.service.UserNotificationsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BroadcastProfilePresenter_MembersInjector implements MembersInjector<BroadcastProfilePresenter> {
  private final Provider<AnalyticsHelper> analyticsHelperProvider;
  private final Provider<ProfileService> profileServiceProvider;
  private final Provider<SettingsInteractor> settingsInteractorProvider;
  private final Provider<NavigationInteractor> navigationInteractorProvider;
  private final Provider<UserNotificationsService> userNotificationsServiceProvider;

  /**
   * These null checks are Java assertions, so they run only when assertions are enabled. Otherwise
   * a null provider is stored and fails later, at injectMembers.
   */
  public BroadcastProfilePresenter_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider, Provider<ProfileService> profileServiceProvider, Provider<SettingsInteractor> settingsInteractorProvider, Provider<NavigationInteractor> navigationInteractorProvider, Provider<UserNotificationsService> userNotificationsServiceProvider) {  
    assert analyticsHelperProvider != null;
    this.analyticsHelperProvider = analyticsHelperProvider;  
    assert profileServiceProvider != null;
    this.profileServiceProvider = profileServiceProvider;  
    assert settingsInteractorProvider != null;
    this.settingsInteractorProvider = settingsInteractorProvider;  
    assert navigationInteractorProvider != null;
    this.navigationInteractorProvider = navigationInteractorProvider;  
    assert userNotificationsServiceProvider != null;
    this.userNotificationsServiceProvider = userNotificationsServiceProvider;
  }

  @Override
  public void injectMembers(BroadcastProfilePresenter instance) {
    // Rejects a null target with an explicit message instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analytics = analyticsHelperProvider.get();
    instance.profileService = profileServiceProvider.get();
    instance.settingsInteractor = settingsInteractorProvider.get();
    instance.navigationInteractor = navigationInteractorProvider.get();
    instance.userNotificationsService = userNotificationsServiceProvider.get();
  }

  /**
   * A static factory that returns a new injector. It goes through the constructor, so the same
   * assertions apply.
   */
  public static MembersInjector<BroadcastProfilePresenter> create(Provider<AnalyticsHelper> analyticsHelperProvider, Provider<ProfileService> profileServiceProvider, Provider<SettingsInteractor> settingsInteractorProvider, Provider<NavigationInteractor> navigationInteractorProvider, Provider<UserNotificationsService> userNotificationsServiceProvider) {  
      return new BroadcastProfilePresenter_MembersInjector(analyticsHelperProvider, profileServiceProvider, settingsInteractorProvider, navigationInteractorProvider, userNotificationsServiceProvider);
  }
}
