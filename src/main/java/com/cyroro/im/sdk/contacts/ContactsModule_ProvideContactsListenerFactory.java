/*
 * Adapts ContactsModule.provideContactsListener to Dagger's Factory: each get() asks the
 * ContactInteractor provider for an interactor and returns it viewed as a ContactsListener.
 */
package com.cyroro.im.sdk.contacts;

import com.cyroro.im.sdk.interactor.ContactInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContactsModule_ProvideContactsListenerFactory
    implements Factory<ContactsListener> {
  private final ContactsModule module;

  private final Provider<ContactInteractor> contactInteractorProvider;

  public ContactsModule_ProvideContactsListenerFactory(
      ContactsModule module, Provider<ContactInteractor> contactInteractorProvider) {
    // These asserts apply only when assertions are enabled; otherwise null arguments are stored
    // unchecked.
    assert module != null;
    this.module = module;
    assert contactInteractorProvider != null;
    this.contactInteractorProvider = contactInteractorProvider;
  }

  @Override
  public ContactsListener get() {
    // A ClassCastException from the module's cast propagates out of get(). A null interactor casts
    // to null, and checkNotNull then turns it into a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideContactsListener(contactInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContactsListener> create(
      ContactsModule module, Provider<ContactInteractor> contactInteractorProvider) {
    return new ContactsModule_ProvideContactsListenerFactory(module, contactInteractorProvider);
  }
}
