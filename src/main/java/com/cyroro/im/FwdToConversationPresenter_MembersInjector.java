/*
 * Dagger injector that fills the presenter's four @Inject fields. It holds one Provider per field,
 * and injectMembers asks each provider for a value on every call. Whether those calls return the
 * same objects depends on the providers. create is a static factory over the same constructor.
 */
package com.cyroro.im;

import com.cyroro.im.sdk.interactor.SettingsInteractor;
import com.cyroro.im.sdk.service.ConversationService;
import com.cyroro.im.sdk.service.PeerService;
import com.cyroro.im.sdk.service.organizations.OrganizationService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FwdToConversationPresenter_MembersInjector implements MembersInjector<FwdToConversationPresenter> {
  private final Provider<ConversationService> conversationServiceProvider;
  private final Provider<PeerService> peerServiceProvider;
  private final Provider<SettingsInteractor> settingsInteractorProvider;
  private final Provider<OrganizationService> organizationServiceProvider;

  public FwdToConversationPresenter_MembersInjector(
      Provider<ConversationService> conversationServiceProvider,
      Provider<PeerService> peerServiceProvider, Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<OrganizationService> organizationServiceProvider) {  
    // These asserts run only when the JVM enables assertions; otherwise null providers are stored
    // and fail later at get.
    assert conversationServiceProvider != null;
    this.conversationServiceProvider = conversationServiceProvider;
    assert peerServiceProvider != null;
    this.peerServiceProvider = peerServiceProvider;
    assert settingsInteractorProvider != null;
    this.settingsInteractorProvider = settingsInteractorProvider;
    assert organizationServiceProvider != null;
    this.organizationServiceProvider = organizationServiceProvider;
  }

  public static MembersInjector<FwdToConversationPresenter> create(
      Provider<ConversationService> conversationServiceProvider,
      Provider<PeerService> peerServiceProvider, Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<OrganizationService> organizationServiceProvider) {  
    return new FwdToConversationPresenter_MembersInjector(
        conversationServiceProvider, peerServiceProvider, settingsInteractorProvider, organizationServiceProvider);
  }

  @Override
  public void injectMembers(FwdToConversationPresenter instance) {
    // Rejects null explicitly instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order; a provider that throws leaves the later fields unset.
    instance.conversationService = conversationServiceProvider.get();
    instance.peerService = peerServiceProvider.get();
    instance.settingsInteractor = settingsInteractorProvider.get();
    instance.organizationService = organizationServiceProvider.get();
  }
}
