/*
 * Adapts ContactsModule.provideContactsStore to Dagger's Factory, passing in the Context from its
 * provider. Every get() calls the module again, so each call builds a new ContactsStoreImpl.
 */
package com.cyroro.im.sdk.contacts;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContactsModule_ProvideContactsStoreFactory implements Factory<ContactsStore> {
  private final ContactsModule module;

  private final Provider<Context> contextProvider;

  public ContactsModule_ProvideContactsStoreFactory(
      ContactsModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContactsStore get() {
    // Rejects a null store with a NullPointerException that carries the message below.
    return Preconditions.checkNotNull(
        module.provideContactsStore(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContactsStore> create(
      ContactsModule module, Provider<Context> contextProvider) {
    return new ContactsModule_ProvideContactsStoreFactory(module, contextProvider);
  }
}
