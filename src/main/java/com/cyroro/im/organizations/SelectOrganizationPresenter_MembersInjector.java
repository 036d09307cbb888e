/*
 * Fills the presenter's contactListInteractor field from a provider, taking a value from the
 * provider on each injectMembers call.
 */
package com.cyroro.im.organizations;

import com.cyroro.im.sdk.interactor.ContactListInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectOrganizationPresenter_MembersInjector implements MembersInjector<SelectOrganizationPresenter> {
  private final Provider<ContactListInteractor> contactListInteractorProvider;

  public SelectOrganizationPresenter_MembersInjector(Provider<ContactListInteractor> contactListInteractorProvider) {  
    // This is an assert, so the check runs only when assertions are enabled.
    assert contactListInteractorProvider != null;
    this.contactListInteractorProvider = contactListInteractorProvider;
  }

  public static MembersInjector<SelectOrganizationPresenter> create(Provider<ContactListInteractor> contactListInteractorProvider) {
      return new SelectOrganizationPresenter_MembersInjector(contactListInteractorProvider);
  }

  @Override
  public void injectMembers(SelectOrganizationPresenter instance) {
    // A null target throws instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.contactListInteractor = contactListInteractorProvider.get();
  }

}
