/*
 * Fills the organizations presenter's five service fields from Dagger providers. The constructor
 * and the static create only store the providers, asserting each is non-null when assertions are
 * enabled; no value is fetched until injectMembers runs. Each injectMembers call asks every
 * provider for a fresh get(), so whether two presenters share a service depends on that provider's
 * scope. A null presenter throws NullPointerException before any field is written.
 */
package com.cyroro.im.organizations;

import com.cyroro.im.sdk.call.CallEngine;
import com.cyroro.im.sdk.interactor.UsersInteractor;
import com.cyroro.im.sdk.service.AuthService;
import com.cyroro.im.sdk.service.organizations.OrganizationService;
import com.cyroro.im.sdk.unread.UnreadEngine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrganizationsListPresenter_MembersInjector implements MembersInjector<OrganizationsListPresenter> {
  private final Provider<OrganizationService> organizationServiceProvider;
  private final Provider<AuthService> authServiceProvider;
  private final Provider<CallEngine> callEngineProvider;
  private final Provider<UnreadEngine> unreadEngineProvider;
  private final Provider<UsersInteractor> usersInteractorProvider;

  public OrganizationsListPresenter_MembersInjector(Provider<OrganizationService> organizationServiceProvider, Provider<AuthService> authServiceProvider, Provider<CallEngine> callEngineProvider, Provider<UnreadEngine> unreadEngineProvider, Provider<UsersInteractor> usersInteractorProvider) {
    assert organizationServiceProvider != null;
    this.organizationServiceProvider = organizationServiceProvider;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
    assert callEngineProvider != null;
    this.callEngineProvider = callEngineProvider;
    assert unreadEngineProvider != null;
    this.unreadEngineProvider = unreadEngineProvider;
    assert usersInteractorProvider != null;
    this.usersInteractorProvider = usersInteractorProvider;
  }

  /**
   * Factory with the same effect as calling the constructor.
   */
  public static MembersInjector<OrganizationsListPresenter> create(Provider<OrganizationService> organizationServiceProvider, Provider<AuthService> authServiceProvider, Provider<CallEngine> callEngineProvider, Provider<UnreadEngine> unreadEngineProvider, Provider<UsersInteractor> usersInteractorProvider) {
      return new OrganizationsListPresenter_MembersInjector(organizationServiceProvider, authServiceProvider, callEngineProvider, unreadEngineProvider, usersInteractorProvider);
  }

  @Override
  public void injectMembers(OrganizationsListPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, so they must stay non-private in the presenter, and they
    // are set only after its constructor has run.
    instance.organizationService = organizationServiceProvider.get();
    instance.authService = authServiceProvider.get();
    instance.callEngine = callEngineProvider.get();
    instance.unreadEngine = unreadEngineProvider.get();
    instance.usersInteractor = usersInteractorProvider.get();
  }
}
