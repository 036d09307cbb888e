/*
 * Fills the service's contactInteractor field from a Provider; create is a static factory for the
 * same injector.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.sdk.interactor.ContactInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactsSyncAdapterService_MembersInjector implements MembersInjector<ContactsSyncAdapterService> {
  private final Provider<ContactInteractor> contactInteractorProvider;

  public ContactsSyncAdapterService_MembersInjector(Provider<ContactInteractor> contactInteractorProvider) {  
    // The assert checks only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later in injectMembers.
    assert contactInteractorProvider != null;
    this.contactInteractorProvider = contactInteractorProvider;
  }

  public static MembersInjector<ContactsSyncAdapterService> create(Provider<ContactInteractor> contactInteractorProvider) {  
      return new ContactsSyncAdapterService_MembersInjector(contactInteractorProvider);
  }

  @Override
  public void injectMembers(ContactsSyncAdapterService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every injection, so each service instance gets whatever it
    // returns at that moment.
    instance.contactInteractor = contactInteractorProvider.get();
  }
}
