/*
 * Sets the organizationService field of a CategoriesPresenter, taking a value from the provider on
 * every injectMembers call.
 */
package com.cyroro.im.organizations;

import com.cyroro.im.sdk.service.organizations.OrganizationService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoriesPresenter_MembersInjector implements MembersInjector<CategoriesPresenter> {
  private final Provider<OrganizationService> organizationServiceProvider;

  public CategoriesPresenter_MembersInjector(Provider<OrganizationService> organizationServiceProvider) {  
    // The assert only checks when Java assertions are enabled.
    assert organizationServiceProvider != null;
    this.organizationServiceProvider = organizationServiceProvider;
  }

  @Override
  public void injectMembers(CategoriesPresenter instance) {
    // A null presenter is rejected with a NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.organizationService = organizationServiceProvider.get();
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<CategoriesPresenter> create(Provider<OrganizationService> organizationServiceProvider) {  
      return new CategoriesPresenter_MembersInjector(organizationServiceProvider);
  }
}
