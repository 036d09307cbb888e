/*
 * Fills the eight dependency fields of a ContactListPresenter from Dagger Providers. The Providers
 * are handed in once, through the constructor or create, and kept. Each call to injectMembers then
 * asks every Provider for a value and writes it into the matching field. Whether the presenters
 * share instances or get fresh ones depends on how each Provider was bound.
 */
package com.cyroro.im;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.sdk.dao.MeDAO;
import com.cyroro.im.sdk.interactor.ContactInteractor;
import com.cyroro.im.sdk.interactor.ContactListInteractor;
import com.cyroro.im.sdk.interactor.UsersInteractor;
import com.cyroro.im.sdk.network.NetworkManager;
import com.cyroro.im.sdk.service.NavigationInteractor;
import com.cyroro.im.sdk.service.organizations.OrganizationService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactListPresenter_MembersInjector
    implements MembersInjector<ContactListPresenter> {
  /**
   * Holds one Provider for each injected field of ContactListPresenter. The Providers are final
   * and set only in the constructor.
   */
  private final Provider<MeDAO> meDaoProvider;

  private final Provider<ContactInteractor> contactInteractorProvider;

  private final Provider<ContactListInteractor> contactListInteractorProvider;

  private final Provider<UsersInteractor> usersInteractorProvider;

  private final Provider<NavigationInteractor> navigationInteractorProvider;

  private final Provider<OrganizationService> organizationServiceProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public ContactListPresenter_MembersInjector(
      Provider<MeDAO> meDaoProvider,
      Provider<ContactInteractor> contactInteractorProvider,
      Provider<ContactListInteractor> contactListInteractorProvider,
      Provider<UsersInteractor> usersInteractorProvider,
      Provider<NavigationInteractor> navigationInteractorProvider,
      Provider<OrganizationService> organizationServiceProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    // These checks run only when the JVM has assertions enabled. Without them a null Provider is
    // accepted here and fails later in injectMembers with a NullPointerException.
    assert meDaoProvider != null;
    this.meDaoProvider = meDaoProvider;
    assert contactInteractorProvider != null;
    this.contactInteractorProvider = contactInteractorProvider;
    assert contactListInteractorProvider != null;
    this.contactListInteractorProvider = contactListInteractorProvider;
    assert usersInteractorProvider != null;
    this.usersInteractorProvider = usersInteractorProvider;
    assert navigationInteractorProvider != null;
    this.navigationInteractorProvider = navigationInteractorProvider;
    assert organizationServiceProvider != null;
    this.organizationServiceProvider = organizationServiceProvider;
    assert networkManagerProvider != null;
    this.networkManagerProvider = networkManagerProvider;
    assert analyticsHelperProvider != null;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  /**
   * Static factory that gives the same result as the constructor, typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<ContactListPresenter> create(
      Provider<MeDAO> meDaoProvider,
      Provider<ContactInteractor> contactInteractorProvider,
      Provider<ContactListInteractor> contactListInteractorProvider,
      Provider<UsersInteractor> usersInteractorProvider,
      Provider<NavigationInteractor> navigationInteractorProvider,
      Provider<OrganizationService> organizationServiceProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new ContactListPresenter_MembersInjector(
        meDaoProvider,
        contactInteractorProvider,
        contactListInteractorProvider,
        usersInteractorProvider,
        navigationInteractorProvider,
        organizationServiceProvider,
        networkManagerProvider,
        analyticsHelperProvider);
  }

  @Override
  public void injectMembers(ContactListPresenter instance) {
    // A null presenter is rejected before any Provider is queried, so no Provider is called for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in declaration order. If a Provider throws, the fields before it are
    // already set and the rest keep their old values.
    instance.meDao = meDaoProvider.get();
    instance.contactInteractor = contactInteractorProvider.get();
    instance.contactListInteractor = contactListInteractorProvider.get();
    instance.usersInteractor = usersInteractorProvider.get();
    instance.navigationInteractor = navigationInteractorProvider.get();
    instance.organizationService = organizationServiceProvider.get();
    instance.networkManager = networkManagerProvider.get();
    instance.analyticsHelper = analyticsHelperProvider.get();
  }
}
