/*
 * Builds the contacts layer's collaborators for dependency injection: the phone-contacts manager,
 * the input-contacts provider, the preference-backed store, the updates adapter, and the contact
 * interactor together with its listener view. The account type, account name and scheduler given
 * at construction are shared by every object built here that needs them. The wiring runs through
 * one object: the interactor is also exposed as the ContactsListener that the updates adapter
 * notifies, so organization-left updates reach the interactor.
 */
package com.cyroro.im.sdk.contacts;

import android.content.Context;

import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.interactor.ContactInteractor;
import com.cyroro.im.sdk.interactor.ContactInteractorImpl;
import com.cyroro.im.sdk.interactor.UsersInteractor;
import com.cyroro.im.sdk.network.NetworkManager;
import com.cyroro.im.sdk.session.OrganizationSession;
import com.cyroro.im.sdk.session.SessionExt;
import com.cyroro.im.sdk.util.InputContactsProvider;

import dagger.Lazy;

import rx.Scheduler;

public class ContactsModule {
    private final String accountType;
    private final String accountName;
    private final Scheduler scheduler;

    public ContactsModule(String accountType, String accountName, Scheduler scheduler) {
        this.accountType = accountType;
        this.accountName = accountName;
        this.scheduler = scheduler;
    }

    /**
     * The account type and name from the constructor are handed to every phone-contacts manager
     * created here.
     */
    public PhoneContactsManager providePhoneContactsManager(Context context) {
        return new PhoneContactsManagerImpl(context, accountType, accountName);
    }

    public InputContactsProvider provideInputContactsProvider(PhoneContactsManager phoneContactsManager) {
        return new InputContactsProvider(phoneContactsManager);
    }

    public ContactsStore provideContactsStore(Context context) {
        return new ContactsStoreImpl(context);
    }

    ContactsUpdatesAdapter provideContactsUpdatesAdapter(ContactsListener contactsListener) {
        return new ContactsUpdatesAdapterImpl(contactsListener);
    }

    ContactInteractor provideContactInteractor(NetworkManager networkManager,
                                               UsersInteractor usersInteractor,
                                               SessionExt session,
                                               OrganizationSession organizationSession,
                                               InputContactsProvider contactsInputProvider,
                                               PhoneContactsManager phoneContactsManager,
                                               Lazy<DaoManager> daoManagerSource,
                                               ContactsStore contactsStore) {
        // The scheduler comes from the module, not from a parameter. DaoManager arrives as a Lazy,
        // so it is not resolved until the interactor first asks for it.
        return new ContactInteractorImpl(networkManager, usersInteractor, session, organizationSession,
                contactsInputProvider, phoneContactsManager, daoManagerSource, contactsStore, scheduler);
    }

    ContactsListener provideContactsListener(ContactInteractor contactInteractor) {
        // The cast succeeds only when the interactor also implements ContactsListener; otherwise a
        // ClassCastException is thrown when the listener is first requested.
        return (ContactsListener) contactInteractor;
    }
}
