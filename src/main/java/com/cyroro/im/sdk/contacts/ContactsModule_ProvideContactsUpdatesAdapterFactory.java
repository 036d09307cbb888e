/*
 * Adapts ContactsModule.provideContactsUpdatesAdapter to Dagger's Factory; each get() fetches a
 * ContactsListener and wraps it in a new ContactsUpdatesAdapterImpl.
 */
package com.cyroro.im.sdk.contacts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each adapter forwards organization-left updates to whatever listener this provider yields at
 * get() time, and that listener stays fixed for the adapter afterwards.
 */
public final class ContactsModule_ProvideContactsUpdatesAdapterFactory
    implements Factory<ContactsUpdatesAdapter> {
  private final ContactsModule module;

  private final Provider<ContactsListener> contactsListenerProvider;

  public ContactsModule_ProvideContactsUpdatesAdapterFactory(
      ContactsModule module, Provider<ContactsListener> contactsListenerProvider) {
    assert module != null;
    this.module = module;
    assert contactsListenerProvider != null;
    this.contactsListenerProvider = contactsListenerProvider;
  }

  @Override
  public ContactsUpdatesAdapter get() {
    return Preconditions.checkNotNull(
        module.provideContactsUpdatesAdapter(contactsListenerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContactsUpdatesAdapter> create(
      ContactsModule module, Provider<ContactsListener> contactsListenerProvider) {
    return new ContactsModule_ProvideContactsUpdatesAdapterFactory(
        module, contactsListenerProvider);
  }
}
