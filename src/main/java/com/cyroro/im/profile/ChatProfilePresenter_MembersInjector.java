/*
 * Sets the five dependency fields of a ChatProfilePresenter from providers supplied at
 * construction. create is a static factory that takes the same arguments as the constructor.
 * injectMembers calls each provider's get on every injection, so whether instances are shared
 * depends on the providers themselves. The presenter's fields must not be private, or these direct
 * assignments would not compile.
 */
package com.cyroro.im.profile;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.sdk.interactor.SettingsInteractor;
import com.cyroro.im.sdk.service.NavigationInteractor;
import com.cyroro.im.sdk.service.ProfileService;
import com.cyroro.im.sdk.service.UserNotificationsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatProfilePresenter_MembersInjector
    implements MembersInjector<ChatProfilePresenter> {
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<ProfileService> profileServiceProvider;

  private final Provider<SettingsInteractor> settingsInteractorProvider;

  private final Provider<NavigationInteractor> navigationInteractorProvider;

  private final Provider<UserNotificationsService> userNotificationsServiceProvider;

  public ChatProfilePresenter_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ProfileService> profileServiceProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<NavigationInteractor> navigationInteractorProvider,
      Provider<UserNotificationsService> userNotificationsServiceProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is accepted
    // here and throws later, when injectMembers calls get on it.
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

  public static MembersInjector<ChatProfilePresenter> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ProfileService> profileServiceProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<NavigationInteractor> navigationInteractorProvider,
      Provider<UserNotificationsService> userNotificationsServiceProvider) {
    return new ChatProfilePresenter_MembersInjector(
        analyticsHelperProvider,
        profileServiceProvider,
        settingsInteractorProvider,
        navigationInteractorProvider,
        userNotificationsServiceProvider);
  }

  @Override
  public void injectMembers(ChatProfilePresenter instance) {
    // Rejecting null up front gives an error that says what went wrong.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per call, and the fields are filled in declaration order.
    instance.analytics = analyticsHelperProvider.get();
    instance.profileService = profileServiceProvider.get();
    instance.settingsInteractor = settingsInteractorProvider.get();
    instance.navigationInteractor = navigationInteractorProvider.get();
    instance.userNotificationsService = userNotificationsServiceProvider.get();
  }
}
