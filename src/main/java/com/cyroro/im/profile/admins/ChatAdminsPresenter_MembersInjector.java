/*
 * Sets ChatAdminsPresenter's two package-level fields from Dagger providers, one provider per
 * field, each read in injectMembers; create is a static factory for the constructor.
 */
package com.cyroro.im.profile.admins;

import com.cyroro.im.sdk.interactor.SettingsInteractor;
import com.cyroro.im.sdk.service.ProfileService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatAdminsPresenter_MembersInjector implements MembersInjector<ChatAdminsPresenter> {
  private final Provider<ProfileService> profileServiceProvider;
  private final Provider<SettingsInteractor> settingsInteractorProvider;

  public ChatAdminsPresenter_MembersInjector(Provider<ProfileService> profileServiceProvider, Provider<SettingsInteractor> settingsInteractorProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later at get.
    assert profileServiceProvider != null;
    this.profileServiceProvider = profileServiceProvider;
    assert settingsInteractorProvider != null;
    this.settingsInteractorProvider = settingsInteractorProvider;
  }

  public static MembersInjector<ChatAdminsPresenter> create(Provider<ProfileService> profileServiceProvider, Provider<SettingsInteractor> settingsInteractorProvider) {  
      return new ChatAdminsPresenter_MembersInjector(profileServiceProvider, settingsInteractorProvider);
  }

  @Override
  public void injectMembers(ChatAdminsPresenter instance) {
    // A null target fails here with a clear message rather than at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on each injection, so whether instances are shared depends on the provider.
    instance.profileService = profileServiceProvider.get();
    instance.settingsInteractor = settingsInteractorProvider.get();
  }
}
