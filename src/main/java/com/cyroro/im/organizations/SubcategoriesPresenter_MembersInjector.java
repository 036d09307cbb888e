/*
 * Injects the organization service into a subcategories presenter. The dependency-injection graph
 * builds one injector through create with a provider, and each injectMembers call takes a value
 * from that provider and assigns it to the presenter's field.
 */
package com.cyroro.im.organizations;

import com.cyroro.im.sdk.service.organizations.OrganizationService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubcategoriesPresenter_MembersInjector implements MembersInjector<SubcategoriesPresenter> {
  private final Provider<OrganizationService> organizationServiceProvider;

  public SubcategoriesPresenter_MembersInjector(Provider<OrganizationService> organizationServiceProvider) {
    assert organizationServiceProvider != null;
    this.organizationServiceProvider = organizationServiceProvider;
  }

  public static MembersInjector<SubcategoriesPresenter> create(Provider<OrganizationService> organizationServiceProvider) {
    return new SubcategoriesPresenter_MembersInjector(organizationServiceProvider);
  }

  @Override
  public void injectMembers(SubcategoriesPresenter instance) {
    // A null instance is rejected with an exception before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.organizationService = organizationServiceProvider.get();
  }
}
