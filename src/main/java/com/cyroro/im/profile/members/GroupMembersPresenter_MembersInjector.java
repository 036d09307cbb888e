/*
 * Dagger members injector for GroupMembersPresenter's four injected fields: analytics, settings,
 * contacts and profileService. create() and the constructor only store the providers. Each
 * injectMembers call then gets a value from every provider and assigns it directly to the field.
 * Because the fields are assigned directly, they must be visible inside this package.
 */
package com.cyroro.im.profile.members;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.sdk.interactor.ContactListInteractor;
import com.cyroro.im.sdk.interactor.SettingsInteractor;
import com.cyroro.im.sdk.service.ProfileService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupMembersPresenter_MembersInjector implements MembersInjector<GroupMembersPresenter> {
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<SettingsInteractor> settingsInteractorProvider;

  private final Provider<ContactListInteractor> contactListInteractorProvider;

  private final Provider<ProfileService> profileServiceProvider;

  public GroupMembersPresenter_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<ContactListInteractor> contactListInteractorProvider,
      Provider<ProfileService> profileServiceProvider) {
    // The null checks are JVM assertions, so with assertions disabled a null provider is accepted
    // here. It then fails only when injectMembers calls get().
    assert analyticsHelperProvider != null;
    this.analyticsHelperProvider = analyticsHelperProvider;
    assert settingsInteractorProvider != null;
    this.settingsInteractorProvider = settingsInteractorProvider;
    assert contactListInteractorProvider != null;
    this.contactListInteractorProvider = contactListInteractorProvider;
    assert profileServiceProvider != null;
    this.profileServiceProvider = profileServiceProvider;
  }

  public static MembersInjector<GroupMembersPresenter> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<ContactListInteractor> contactListInteractorProvider,
      Provider<ProfileService> profileServiceProvider) {
    return new GroupMembersPresenter_MembersInjector(
        analyticsHelperProvider,
        settingsInteractorProvider,
        contactListInteractorProvider,
        profileServiceProvider);
  }

  @Override
  public void injectMembers(GroupMembersPresenter instance) {
    // The null target is rejected before any provider is asked, so a failing call leaves no field
    // half set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analytics = analyticsHelperProvider.get();
    instance.settings = settingsInteractorProvider.get();
    instance.contacts = contactListInteractorProvider.get();
    instance.profileService = profileServiceProvider.get();
  }
}
