/*
 * Creates a ContactListInteractor per request from the phone contacts manager, resolved
 * immediately, and the DaoManager, deferred behind a lazy wrapper, then checks that the module did
 * not return null.
 */
package com.cyroro.im.sdk.di;

import com.cyroro.im.sdk.contacts.PhoneContactsManager;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.interactor.ContactListInteractor;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvideContactListInteractorFactory implements Factory<ContactListInteractor> {
  private final InteractorModule module;
  private final Provider<PhoneContactsManager> phoneContactsManagerProvider;
  private final Provider<DaoManager> daoManagerProvider;

  /**
   * The asserts take effect only with assertions enabled; without them a null provider fails
   * later, inside createInstance.
   */
  public InteractorModule_ProvideContactListInteractorFactory(InteractorModule module, Provider<PhoneContactsManager> phoneContactsManagerProvider, Provider<DaoManager> daoManagerProvider) {
    assert module != null;
    this.module = module;
    assert phoneContactsManagerProvider != null;
    this.phoneContactsManagerProvider = phoneContactsManagerProvider;
    assert daoManagerProvider != null;
    this.daoManagerProvider = daoManagerProvider;
  }

  @Override
  public ContactListInteractor get() {
    return createInstance();
  }

  /**
   * Each call wraps the DaoManager provider in a new Lazy, so separate instances each resolve it
   * at most once, on first use. A null from the module raises a NullPointerException.
   */
  public ContactListInteractor createInstance() {
    return Preconditions.checkNotNull(
        module.provideContactListInteractor(phoneContactsManagerProvider.get(), DoubleCheck.lazy(daoManagerProvider)),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static creator with the same argument order as the constructor.
   */
  public static Factory<ContactListInteractor> create(InteractorModule module, Provider<PhoneContactsManager> phoneContactsManagerProvider, Provider<DaoManager> daoManagerProvider) {
    return new InteractorModule_ProvideContactListInteractorFactory(module, phoneContactsManagerProvider, daoManagerProvider);
  }
}
