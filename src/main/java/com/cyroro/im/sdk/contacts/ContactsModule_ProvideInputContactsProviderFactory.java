/*
 * Adapts ContactsModule.provideInputContactsProvider to Dagger's Factory, wrapping the
 * PhoneContactsManager from its provider in a new InputContactsProvider on each get().
 */
package com.cyroro.im.sdk.contacts;

import com.cyroro.im.sdk.util.InputContactsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContactsModule_ProvideInputContactsProviderFactory
    implements Factory<InputContactsProvider> {
  private final ContactsModule module;

  private final Provider<PhoneContactsManager> phoneContactsManagerProvider;

  public ContactsModule_ProvideInputContactsProviderFactory(
      ContactsModule module, Provider<PhoneContactsManager> phoneContactsManagerProvider) {
    // These asserts guard against nulls only when assertions are enabled at run time.
    assert module != null;
    this.module = module;
    assert phoneContactsManagerProvider != null;
    this.phoneContactsManagerProvider = phoneContactsManagerProvider;
  }

  @Override
  public InputContactsProvider get() {
    // If the phone-contacts provider hands out a new manager on each call, each
    // InputContactsProvider gets its own manager; any sharing depends on that provider. A null
    // result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideInputContactsProvider(phoneContactsManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InputContactsProvider> create(
      ContactsModule module, Provider<PhoneContactsManager> phoneContactsManagerProvider) {
    return new ContactsModule_ProvideInputContactsProviderFactory(
        module, phoneContactsManagerProvider);
  }
}
