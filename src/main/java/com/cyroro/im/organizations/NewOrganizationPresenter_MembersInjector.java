/*
 * Dagger members injector for NewOrganizationPresenter that sets its package-visible
 * organizationService field from a provider passed in through the constructor or the static create
 * factory.
 */
package com.cyroro.im.organizations;

import com.cyroro.im.sdk.service.organizations.OrganizationService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewOrganizationPresenter_MembersInjector implements MembersInjector<NewOrganizationPresenter> {
  private final Provider<OrganizationService> organizationServiceProvider;

  public NewOrganizationPresenter_MembersInjector(
      Provider<OrganizationService> organizationServiceProvider) {  
    // This assert only fires when assertions are enabled, so in a normal run a null provider is
    // stored and fails later at get().
    assert organizationServiceProvider != null;
    this.organizationServiceProvider = organizationServiceProvider;
  }

  public static MembersInjector<NewOrganizationPresenter> create(
      Provider<OrganizationService> organizationServiceProvider) {  
      return new NewOrganizationPresenter_MembersInjector(organizationServiceProvider);
  }

  @Override
  public void injectMembers(NewOrganizationPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection, so whether the presenter gets a shared
    // service or a new one depends on the provider's scope.
    instance.organizationService = organizationServiceProvider.get();
  }
}
