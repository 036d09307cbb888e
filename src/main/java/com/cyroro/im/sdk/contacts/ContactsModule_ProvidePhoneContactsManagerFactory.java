/*
 * Adapts ContactsModule.providePhoneContactsManager to Dagger's Factory; each get() builds a new
 * PhoneContactsManagerImpl from the current Context and the module's account type and name.
 */
package com.cyroro.im.sdk.contacts;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContactsModule_ProvidePhoneContactsManagerFactory
    implements Factory<PhoneContactsManager> {
  private final ContactsModule module;

  private final Provider<Context> contextProvider;

  public ContactsModule_ProvidePhoneContactsManagerFactory(
      ContactsModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PhoneContactsManager get() {
    // The Context is fetched from its provider on every call. A null result from the module throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePhoneContactsManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PhoneContactsManager> create(
      ContactsModule module, Provider<Context> contextProvider) {
    return new ContactsModule_ProvidePhoneContactsManagerFactory(module, contextProvider);
  }
}
