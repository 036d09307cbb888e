/*
 * Fills the activity's profileService, linkInteractor and networkManager fields from three
 * providers, asking each provider once per injectMembers call. create() is a static factory that
 * calls the same constructor with the same three providers.
 */
package com.cyroro.im.profile;

import com.cyroro.im.sdk.interactor.LinkInteractor;
import com.cyroro.im.sdk.network.NetworkManager;
import com.cyroro.im.sdk.service.ProfileService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelProfileEditActivity_MembersInjector
    implements MembersInjector<ChannelProfileEditActivity> {
  private final Provider<ProfileService> profileServiceProvider;

  private final Provider<LinkInteractor> linkInteractorProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  public ChannelProfileEditActivity_MembersInjector(
      Provider<ProfileService> profileServiceProvider,
      Provider<LinkInteractor> linkInteractorProvider,
      Provider<NetworkManager> networkManagerProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails only at injection.
    assert profileServiceProvider != null;
    this.profileServiceProvider = profileServiceProvider;
    assert linkInteractorProvider != null;
    this.linkInteractorProvider = linkInteractorProvider;
    assert networkManagerProvider != null;
    this.networkManagerProvider = networkManagerProvider;
  }

  public static MembersInjector<ChannelProfileEditActivity> create(
      Provider<ProfileService> profileServiceProvider,
      Provider<LinkInteractor> linkInteractorProvider,
      Provider<NetworkManager> networkManagerProvider) {
    return new ChannelProfileEditActivity_MembersInjector(
        profileServiceProvider, linkInteractorProvider, networkManagerProvider);
  }

  @Override
  public void injectMembers(ChannelProfileEditActivity instance) {
    // A null activity is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in this order, so if a provider throws, the later fields stay unset.
    instance.profileService = profileServiceProvider.get();
    instance.linkInteractor = linkInteractorProvider.get();
    instance.networkManager = networkManagerProvider.get();
  }
}
