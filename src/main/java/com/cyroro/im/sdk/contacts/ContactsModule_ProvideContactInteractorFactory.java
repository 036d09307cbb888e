/*
 * Adapts ContactsModule.provideContactInteractor to Dagger's Factory interface. It stores one
 * Provider per dependency. Each get() pulls a value from every provider in argument order, calls
 * the module method and rejects a null result. Whether repeated get() calls return the same
 * objects depends on the providers supplied, not on this class. DaoManager is handled differently:
 * it is passed as a Lazy, so it is resolved only when the interactor first uses it.
 */
package com.cyroro.im.sdk.contacts;

import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.interactor.ContactInteractor;
import com.cyroro.im.sdk.interactor.UsersInteractor;
import com.cyroro.im.sdk.network.NetworkManager;
import com.cyroro.im.sdk.session.OrganizationSession;
import com.cyroro.im.sdk.session.SessionExt;
import com.cyroro.im.sdk.util.InputContactsProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds only the module and its providers and caches no interactor, so any reuse of an interactor
 * must come from whatever calls this factory.
 */
public final class ContactsModule_ProvideContactInteractorFactory
    implements Factory<ContactInteractor> {
  private final ContactsModule module;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<UsersInteractor> usersInteractorProvider;

  private final Provider<SessionExt> sessionExtProvider;

  private final Provider<OrganizationSession> organizationSessionProvider;

  private final Provider<InputContactsProvider> inputContactsProviderSource;

  private final Provider<PhoneContactsManager> phoneContactsManagerProvider;

  /**
   * get() never calls this provider directly; on each get() it is wrapped with DoubleCheck.lazy
   * instead.
   */
  private final Provider<DaoManager> daoManagerProvider;

  private final Provider<ContactsStore> contactsStoreProvider;

  public ContactsModule_ProvideContactInteractorFactory(
      ContactsModule module,
      Provider<NetworkManager> networkManagerProvider,
      Provider<UsersInteractor> usersInteractorProvider,
      Provider<SessionExt> sessionExtProvider,
      Provider<OrganizationSession> organizationSessionProvider,
      Provider<InputContactsProvider> inputContactsProviderSource,
      Provider<PhoneContactsManager> phoneContactsManagerProvider,
      Provider<DaoManager> daoManagerProvider,
      Provider<ContactsStore> contactsStoreProvider) {
    // Java assert statements run only when assertions are enabled, e.g. with -ea. Without them, a
    // null argument is stored here and fails later in get().
    assert module != null;
    this.module = module;
    assert networkManagerProvider != null;
    this.networkManagerProvider = networkManagerProvider;
    assert usersInteractorProvider != null;
    this.usersInteractorProvider = usersInteractorProvider;
    assert sessionExtProvider != null;
    this.sessionExtProvider = sessionExtProvider;
    assert organizationSessionProvider != null;
    this.organizationSessionProvider = organizationSessionProvider;
    assert inputContactsProviderSource != null;
    this.inputContactsProviderSource = inputContactsProviderSource;
    assert phoneContactsManagerProvider != null;
    this.phoneContactsManagerProvider = phoneContactsManagerProvider;
    assert daoManagerProvider != null;
    this.daoManagerProvider = daoManagerProvider;
    assert contactsStoreProvider != null;
    this.contactsStoreProvider = contactsStoreProvider;
  }

  @Override
  public ContactInteractor get() {
    // DoubleCheck.lazy builds a new memoizing Lazy on every get(), so each interactor gets its own
    // Lazy, which calls daoManagerProvider.get() at most once. Preconditions.checkNotNull throws
    // NullPointerException with the given message if the module returns null, so callers of get()
    // never receive null.
    return Preconditions.checkNotNull(
        module.provideContactInteractor(
            networkManagerProvider.get(),
            usersInteractorProvider.get(),
            sessionExtProvider.get(),
            organizationSessionProvider.get(),
            inputContactsProviderSource.get(),
            phoneContactsManagerProvider.get(),
            DoubleCheck.lazy(daoManagerProvider),
            contactsStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor; it returns the factory typed as
   * Factory<ContactInteractor>.
   */
  public static Factory<ContactInteractor> create(
      ContactsModule module,
      Provider<NetworkManager> networkManagerProvider,
      Provider<UsersInteractor> usersInteractorProvider,
      Provider<SessionExt> sessionExtProvider,
      Provider<OrganizationSession> organizationSessionProvider,
      Provider<InputContactsProvider> inputContactsProviderSource,
      Provider<PhoneContactsManager> phoneContactsManagerProvider,
      Provider<DaoManager> daoManagerProvider,
      Provider<ContactsStore> contactsStoreProvider) {
    return new ContactsModule_ProvideContactInteractorFactory(
        module,
        networkManagerProvider,
        usersInteractorProvider,
        sessionExtProvider,
        organizationSessionProvider,
        inputContactsProviderSource,
        phoneContactsManagerProvider,
        daoManagerProvider,
        contactsStoreProvider);
  }
}
