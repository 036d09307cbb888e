/*
 * Supplies an organization's contact lists as RxJava observables, built from users stored in the
 * local database and, for some calls, merged with the device phonebook. Database reads are wrapped
 * in Observable.defer so that they run on the injected scheduler at subscription time, not when
 * the method is called. The search methods flatten the list, filter it by a query and regroup it
 * with toList, so each one emits a single list, which may be empty. Phonebook entries are added
 * after database users, and only when their stripped phone number does not already appear among
 * the database users.
 */
package com.cyroro.im.sdk.interactor;

import android.support.v4.util.Pair;

import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.contacts.ContactsInfo;
import com.cyroro.im.sdk.contacts.PhoneContactsManager;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.model.factory.UserFactory;
import com.cyroro.im.sdk.service.SearchUtils;
import com.cyroro.im.sdk.util.PhoneUtil;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import rx.Observable;
import rx.Scheduler;

public class ContactListInteractorImpl implements ContactListInteractor {

    private static final String TAG = "ContactListInteractor";

    private final PhoneContactsManager phoneContactsManager;
    /**
     * Dagger's Lazy delays creating the DaoManager until the first get(), which happens inside
     * deferred work on the scheduler.
     */
    private final Lazy<DaoManager> daoManager;
    /**
     * Every public method subscribes on this scheduler, and all of them except getRecentContacts
     * also deliver results on it.
     */
    private final Scheduler scheduler;

    public ContactListInteractorImpl(PhoneContactsManager phoneContactsManager, Lazy<DaoManager> daoManager, Scheduler scheduler) {
        this.phoneContactsManager = phoneContactsManager;
        this.daoManager = daoManager;
        this.scheduler = scheduler;
    }

    /**
     * On any error this logs and completes without emitting, so subscribers must handle an empty
     * stream as well as an empty list.
     */
    @Override
    public Observable<List<User>> getContacts(final int orgId) {
        return deferDbContacts(orgId)
                .doOnError((Throwable e) -> logGetLocalContactsError(orgId, e))
                .onErrorResumeNext(Observable.empty())
                .subscribeOn(scheduler)
                .observeOn(scheduler);
    }

    static void logGetLocalContactsError(int orgId, Throwable error) {
        TPLog.error(TAG, "[getLocalContacts] failed[%s]: %s", orgId, error);
    }

    @Override
    public Observable<List<User>> searchOnlineContacts(final int orgId, final String searchQuery) {
        // A null searchQuery throws here, at call time, before any observable is built.
        final String query = SearchUtils.trimOrNull(searchQuery.toLowerCase());

        return deferDbContacts(orgId)
                .doOnError((Throwable e) -> logSearchLocallyError(orgId, query, e))
                .flatMap((List<User> contacts) -> Observable.from(contacts))
                .filter((User contact) -> matchesNameOrUsername(query, contact))
                .toList()
                .onErrorResumeNext(Observable.empty())
                .subscribeOn(scheduler)
                .observeOn(scheduler);
    }

    static void logSearchLocallyError(int orgId, String query, Throwable error) {
        TPLog.error(TAG, "[searchLocally] failed[%s]: %s (%s)", orgId, error, query);
    }

    private static Boolean matchesNameOrUsername(String query, User contact) {
        return SearchUtils.containsIgnoreCase(contact.getName(), query)
                || SearchUtils.containsIgnoreCase(contact.getUsername(), query);
    }

    /**
     * Unlike the other lookups, errors are logged and then passed on to the subscriber instead of
     * being swallowed.
     */
    @Override
    public Observable<List<User>> searchContacts(final int orgId, final String searchQuery) {
        final String query = SearchUtils.trimOrNull(searchQuery.toLowerCase());

        return mergeDbContactsWithPhonebook(orgId)
                .flatMap((List<User> contacts) -> Observable.from(contacts))
                .filter((User contact) -> matchesName(query, contact))
                .toList()
                .doOnNext((List<User> result) -> logSearchLocallyWithPhonebookFound(orgId, result))
                .doOnError((Throwable e) -> logSearchLocallyWithPhonebookError(orgId, e))
                .subscribeOn(scheduler)
                .observeOn(scheduler);
    }

    /**
     * Matches on the display name only, while searchOnlineContacts also checks the username.
     */
    static Boolean matchesName(String query, User contact) {
        return SearchUtils.containsIgnoreCase(contact.getName(), query);
    }

    private static void logSearchLocallyWithPhonebookFound(int orgId, List result) {
        TPLog.debug(TAG, "[searchLocallyWithPhonebook] found[%s]: %s", orgId, result.size());
    }

    static void logSearchLocallyWithPhonebookError(int orgId, Throwable error) {
        TPLog.error(TAG, "[searchLocallyWithPhonebook] failed[%s]: %s", orgId, error);
    }

    /**
     * Emits the current user first, followed by the stored contacts (see getContactsWithSelfList).
     */
    @Override
    public Observable<List<User>> getOnlineContacts(final int orgId) {
        return deferContactsWithSelf(orgId)
                .doOnError((Throwable e) -> logGetContactsWithSelfError(orgId, e))
                .onErrorResumeNext(Observable.empty())
                .subscribeOn(scheduler)
                .observeOn(scheduler);
    }

    private static void logGetContactsWithSelfError(int orgId, Throwable error) {
        TPLog.error(TAG, "[getContactsWithSelf] failed[%s]: %s", orgId, error);
    }

    /**
     * Emits up to two lists in order: the database contacts, then those contacts merged with the
     * phonebook. Example: 2 stored users and 3 new phonebook numbers give [2 users], then [5
     * users]. Empty emissions are dropped, and if nothing remains a single empty list is emitted.
     * A phonebook failure reaches the subscriber after the first list.
     */
    @Override
    public Observable<List<User>> getRecentContacts(final int orgId) {
        return deferDbContacts(orgId)
                .flatMap(this::concatWithPhonebook)
                .filter(ContactListInteractorImpl::isNotEmpty)
                .switchIfEmpty(Observable.just(Collections.<User>emptyList()))
                .subscribeOn(scheduler);
    }

    /**
     * concat keeps the order, so the database list always arrives before the merged one.
     */
    private Observable<List<User>> concatWithPhonebook(List<User> dbContacts) {
        return Observable.concat(Observable.just(dbContacts), getPhonebookContacts(dbContacts));
    }

    private static Boolean isNotEmpty(List list) {
        return !list.isEmpty();
    }

    /**
     * The uri is resolved to a contact name by the phonebook manager, and that value is looked up
     * in every registered organization; a null name gives an empty list.
     */
    @Override
    public Observable<List<Pair<Organization, User>>> searchContactsAcrossOrganizations(String uri) {
        return searchPhonebookByUri(uri)
                .doOnError((Throwable e) -> logSearchUsersByUriError(uri, e))
                .onErrorResumeNext(Observable.empty())
                .subscribeOn(scheduler)
                .observeOn(scheduler);
    }

    private static void logSearchUsersByUriError(String uri, Throwable error) {
        TPLog.error(TAG, "[searchUsersByUri] failed: %s (%s)", error, uri);
    }

    private Observable<List<Pair<Organization, User>>> searchPhonebookByUri(String uri) {
        return phoneContactsManager.loadContactName(uri)
                .observeOn(scheduler)
                .flatMap(this::findOrganizationUsersByUri);
    }

    private Observable findOrganizationUsersByUri(String contactName) {
        return contactName == null
                ? Observable.just(Collections.emptyList())
                : Observable.just(findOrganizationUsers(contactName));
    }

    /**
     * defer delays the database read until subscription, so it runs on the scheduler chosen by
     * subscribeOn.
     */
    private Observable<List<User>> deferDbContacts(final int orgId) {
        return Observable.defer(() -> getContactsFromDbObservable(orgId));
    }

    /**
     * Runs the query as soon as it is called; the deferral comes only from deferDbContacts.
     */
    final Observable getContactsFromDbObservable(int orgId) {
        return Observable.just(getContactsFromDb(orgId));
    }

    private Observable<List<User>> deferContactsWithSelf(final int orgId) {
        return Observable.defer(() -> getContactsWithSelfObservable(orgId));
    }

    final Observable getContactsWithSelfObservable(int orgId) {
        return Observable.just(getContactsWithSelfList(orgId));
    }

    /**
     * The merge runs after observeOn, so UserFactory and the duplicate checks run on the scheduler
     * and not on the phonebook manager's thread.
     */
    private Observable<List<User>> getPhonebookContacts(final List<User> contactsFromDb) {
        return phoneContactsManager.loadContactsInfo()
                .observeOn(scheduler)
                .flatMap(contactsInfo -> mergeContacts(contactsFromDb, contactsInfo));
    }

    /**
     * Any exception, including one from UserFactory, is turned into an error emission instead of
     * being thrown out of flatMap.
     */
    private static Observable mergeContacts(final List contactsFromDb, final ContactsInfo contactsInfo) {
        try {
            final List<User> contactsFromPhonebook = UserFactory.createFromContacts(contactsInfo);

            if (contactsFromDb == null && contactsFromPhonebook == null) {
                return Observable.just(Collections.emptyList());
            } else if (contactsFromDb == null || contactsFromPhonebook == null) {
                // exactly one list is NOT null, here it is
                return Observable.just(contactsFromDb == null ? contactsFromPhonebook : contactsFromDb);
            } else {
                // The union keeps every database user in its original order and adds phonebook
                // users after them.
                final ArrayList contactsUnion = new ArrayList(contactsFromDb.size() + contactsFromPhonebook.size());
                contactsUnion.addAll(contactsFromDb);
                final String[] phonesFromDbArray = new String[contactsFromDb.size()];
                // Numbers are stripped so that differently formatted copies of one number compare
                // as equal.
                for (int i = phonesFromDbArray.length - 1; i >= 0; --i) {
                    phonesFromDbArray[i] = PhoneUtil.stripPhoneFormatting(((User) contactsFromDb.get(i)).getPhone());
                }
                // binarySearch needs a sorted array; on an unsorted one its result is undefined
                // and duplicates could slip through.
                Arrays.sort(phonesFromDbArray); // sort phones for binary search
                final TreeSet<String> uniquePhonesFromPhonebook = new TreeSet<>(); // de-dup
                for (final User contact : contactsFromPhonebook) {
                    // A phonebook user is added only if its stripped phone is absent from the
                    // database and its raw phone has not been seen yet. Example: database A has P,
                    // phonebook has B with P and C twice with Q, which gives [A, C]. Duplicates
                    // within the phonebook are compared by unstripped number.
                    if (Arrays.binarySearch(phonesFromDbArray, PhoneUtil.stripPhoneFormatting(contact.getPhone())) < 0
                            && uniquePhonesFromPhonebook.add(contact.getPhone())) {
                        // Add phones from phonebook only if they are not in list from DB
                        contactsUnion.add(contact);
                    }
                }
                return Observable.just(contactsUnion);
            }
        } catch (Throwable t) {
            return Observable.error(t);
        }
    }

    /**
     * Same merge as getPhonebookContacts, but the database is read inside the flatMap, after the
     * phonebook data arrives.
     */
    private Observable<List<User>> mergeDbContactsWithPhonebook(final int orgId) {
        return phoneContactsManager.loadContactsInfo()
                .observeOn(scheduler)
                .flatMap(contactsInfo -> mergeDbContacts(orgId, contactsInfo));
    }

    private Observable mergeDbContacts(int orgId, ContactsInfo contactsInfo) {
        try {
            List<User> contactsFromDb = getContactsFromDb(orgId);
            final List<User> contactsFromPhonebook = UserFactory.createFromContacts(contactsInfo);

            if (contactsFromDb == null && contactsFromPhonebook == null) {
                return Observable.just(Collections.emptyList());
            } else if (contactsFromDb == null || contactsFromPhonebook == null) {
                // exactly one list is NOT null, here it is
                return Observable.just(contactsFromDb != null ? contactsFromDb : contactsFromPhonebook);
            } else {
                final ArrayList contactsUnion = new ArrayList(contactsFromDb.size() + contactsFromPhonebook.size());
                contactsUnion.addAll(contactsFromDb);
                final String[] phonesFromDbArray = new String[contactsFromDb.size()];
                for (int i = phonesFromDbArray.length - 1; i >= 0; --i) {
                    phonesFromDbArray[i] = PhoneUtil.stripPhoneFormatting(contactsFromDb.get(i).getPhone());
                }
                Arrays.sort(phonesFromDbArray); // sort phones for binary search
                final TreeSet<String> uniquePhonesFromPhonebook = new TreeSet<>(); // de-dup
                for (final User contact : contactsFromPhonebook) {
                    if (Arrays.binarySearch(phonesFromDbArray, PhoneUtil.stripPhoneFormatting(contact.getPhone())) < 0
                            && uniquePhonesFromPhonebook.add(contact.getPhone())) {
                        // Add phones from phonebook only if they are not in list from DB
                        contactsUnion.add(contact);
                    }
                }
                return Observable.just(contactsUnion);
            }
        } catch (Throwable t) {
            return Observable.error(t);
        }
    }

    /**
     * Never returns null: an empty or null result, or any exception (including from creating the
     * DaoManager), gives the immutable Collections.emptyList(). A non-empty result is the DAO's
     * list itself.
     */
    private List<User> getContactsFromDb(int orgId) {
        try {
            final List<User> contactsFromDb = daoManager.get().getUsersDao().getLocalContacts(orgId);
            if (contactsFromDb != null && contactsFromDb.size() > 0) {
                return contactsFromDb;
            }
        } catch (Throwable t) {
            TPLog.error(TAG, "[getContactsFromDB] failed: %s", t);
        }
        return Collections.emptyList();
    }

    private List<User> getContactsWithSelfList(final int orgId) {
        final List<User> contactsFromDb = getContactsFromDb(orgId);
        // This call is outside any try block, so a failure here reaches the caller's doOnError and
        // onErrorResumeNext.
        User self = daoManager.get().getUser(orgId);

        if (self != null) {
            // Example: 3 stored contacts and a known self user give a new 4-item list with self at
            // index 0.
            final int selfInitialSize = contactsFromDb != null ? contactsFromDb.size() : 0;
            final ArrayList<User> contactsSelf = new ArrayList<>(selfInitialSize + 1);
            contactsSelf.add(self);
            if (contactsFromDb != null) {
                contactsSelf.addAll(contactsFromDb);
            }
            return contactsSelf;
        }
        // When there is no self user, the database list is returned as it is, which may be the
        // immutable empty list.
        return contactsFromDb;
    }

    /**
     * Returns one pair for each organization in which a user has the number. This makes one DAO
     * query per stored organization. A null or empty number gives an empty, modifiable list.
     */
    private List<Pair<Organization, User>> findOrganizationUsers(final String contactName) {
        final List<Pair<Organization, User>> result = new ArrayList<>();
        if (contactName != null && contactName.length() > 0) {
            for (final Organization org : daoManager.get().getOrganizationsDao().findRegistered()) {
                // The same string is looked up under each organization's id, and organizations
                // without a match add no pair.
                User contact = daoManager.get().getUsersDao().findByPhone(org.getOrganizationId(), contactName);
                if (contact != null) {
                    result.add(new Pair<>(org, contact));
                }
            }
        }
        return result;
    }
}
