/*
 * Bridges the app's users and the Android phone book. It reads the device's phone numbers into a
 * ContactsInfo. It also keeps raw contacts under an account of the configured type, each storing
 * the phone in SYNC1, the name in SYNC2, and data rows that include one row of the custom
 * mimeType. All work runs on one static single-thread executor, through deferred Observables or
 * RxAsync tasks. Methods that return Observables emit failures as errors; the void entry points
 * only log them. Creating, finding, updating and deleting raw contacts all need an existing
 * account of accountType, and they quietly do nothing without one; that account is created by
 * addAccount.
 */
package com.cyroro.im.sdk.contacts;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import com.cyroro.im.common.RxAsync;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.util.PhoneUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

public class PhoneContactsManagerImpl implements PhoneContactsManager {

    private static final String TAG = "PhoneContactsManager";

    // One thread, so reads and writes of the phone book never overlap.
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context context;
    /**
     * Account type that owns the raw contacts; only the first account of this type returned by
     * AccountManager is used for raw-contact work.
     */
    private final String accountType;
    /**
     * Mimetype of the extra data row that addLink writes and that updateContact and findContact
     * match on.
     */
    private final String mimeType;
    private final Scheduler scheduler;

    public PhoneContactsManagerImpl(Context context, String accountType, String mimeType) {
        this.context = context;
        this.accountType = accountType;
        this.mimeType = mimeType;
        // Each instance wraps the same shared executor, so tasks from different instances still
        // cannot overlap.
        this.scheduler = Schedulers.from(EXECUTOR);
    }

    @Override
    public Observable<ContactsInfo> loadContactsInfo() {
        // Deferring makes the phone-book query run at subscription time on the executor thread,
        // not on the caller's thread when this method is called.
        return Observable.defer(this::getLocalContacts).subscribeOn(scheduler);
    }

    final Observable getLocalContacts() {
        try {
            // The limit of Integer.MAX_VALUE means no cap. queryPhoneContacts catches its own
            // exceptions and returns what it collected, so a failing query usually yields a
            // partial or empty list rather than an error.
            return Observable.just(new ContactsInfo(queryPhoneContacts(Integer.MAX_VALUE)));
        } catch (Throwable e) {
            TPLog.fail(TAG, "[getLocalContacts] failed: %s", e);
            return Observable.error(e);
        }
    }

    /**
     * Walks the phone data rows in display-name order and builds at most limit entries. Only
     * accepted rows count toward the limit, so skipped rows do not use it up.
     */
    private ArrayList<ContactInfo> queryPhoneContacts(final int limit) {
        TPLog.debug(TAG, "[getAllPhoneContactsLowerApi] getting all contacts, count: %s", limit);

        Cursor cursor = null;
        final ArrayList<ContactInfo> contacts = new ArrayList<>();
        final Uri uriPhone = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        final String[] projection = new String[]{
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone._ID,
        };
        try {
            final ContentResolver contentResolver = context.getContentResolver();
            // The selection is null, so every phone number row is returned, including several rows
            // for one person with several numbers.
            cursor = contentResolver.query(uriPhone, projection, null, null, "display_name ASC");
            if (cursor != null) {
                // On an empty cursor moveToFirst leaves it after the last row, so the loop body
                // never runs and an empty list is returned.
                cursor.moveToFirst();
                int i = 0;
                while (!cursor.isAfterLast() && i < limit) {
                    final String nameNumber = cursor.getString(cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.Phone.NUMBER));

                    // Rows with a null number are skipped without counting. For example "12345" is
                    // rejected (5 characters), "*100#" is rejected (leading star), and "+1 555
                    // 0100" is kept.
                    if (nameNumber != null) {
                        // skip short numbers and service codes
                        if (nameNumber.length() <= 5 || nameNumber.startsWith("*")) {
                            cursor.moveToNext();
                            continue;
                        }

                        final String nameDisplay = cursor.getString(cursor.getColumnIndex(
                                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        // This is the phone data row's _ID, taken from the Phone content URI.
                        final int contactId = cursor.getInt(cursor.getColumnIndex(
                                ContactsContract.CommonDataKinds.Phone._ID));

                        // The stripped number is the one used for matching, while the original
                        // text is kept separately as the local name below.
                        final String nameNumberClean = PhoneUtil.stripPhoneFormatting(nameNumber);

                        final ContactInfo contactInfo = new ContactInfo();
                        contactInfo.setPhoneContactId(contactId);
                        contactInfo.setContactName(nameDisplay);
                        contactInfo.setContactNumber(nameNumberClean);
                        contactInfo.setLocalName(nameNumber);

                        contacts.add(contactInfo);
                        cursor.moveToNext();
                        i++;
                    } else {
                        cursor.moveToNext();
                    }
                }
            }
        } catch (Exception e) {
            // On an exception the rows gathered so far are still returned, and the cursor is
            // closed in finally.
            TPLog.fail(TAG, "[getAllPhoneContactsLowerApi] failed: %s", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        TPLog.debug(TAG, "[getAllPhoneContactsLowerApi] got all contacts, size: %s",
                contacts.size());
        return contacts;
    }

    @Override
    public void removeContact(String phone) {
        // Queues addAccount for this phone on the shared scheduler and returns immediately, so
        // callers cannot see whether it succeeded.
        RxAsync.of(scheduler).execute(() -> addAccount(phone));
    }

    final void addAccount(String phone) {
        try {
            TPLog.warn(TAG, "[addAccount] accountType: %s, mimeType: %s", accountType, mimeType);

            final AccountManager am = AccountManager.get(context);
            // The account is named after the phone number, so removeAccount can later find it by
            // comparing account names with a phone.
            final Account account = new Account(phone, accountType);

            // addAccountExplicitly returns false when the account already exists or cannot be
            // added. Automatic contacts sync is enabled only when a new account was actually
            // added.
            if (am.addAccountExplicitly(account, context.getPackageName(), new Bundle())) {
                String authority = "com.android.contacts";
                ContentResolver.setSyncAutomatically(account, authority, true);
            }

        } catch (Throwable err) {
            TPLog.fail(TAG, "[addAccount] failed: %s", err);
            handleError(err);
        }
    }

    @Override
    public void addContact(String phone) {
        // Queues removeAccount for this phone on the shared scheduler and returns immediately.
        RxAsync.of(scheduler).execute(() -> removeAccount(phone));
    }

    final void removeAccount(String phone) {
        try {
            TPLog.warn(TAG, "[removeAccount] accountType: %s, mimeType: %s", accountType, mimeType);

            final AccountManager accountManager = AccountManager.get(context);
            final Account[] accounts = accountManager.getAccountsByType(accountType);

            // Every account of accountType whose name equals the phone is removed, which can be
            // more than one. A null phone matches none, because equals(null) is false.
            if (accounts.length > 0) {
                for (Account account : accounts) {
                    if (account.name.equals(phone)) {
                        accountManager.removeAccount(account, null, null);
                    }
                }
            }
        } catch (Throwable err) {
            TPLog.fail(TAG, "[removeAccount] failed: %s", err);
            handleError(err);
        }
    }

    @Override
    public void updateUsers(List<User> users) {
        // Queues removeContacts for the list on the shared scheduler.
        RxAsync.of(scheduler).execute(() -> removeContacts(users));
    }

    private void removeContacts(List users) {
        try {
            // A null list throws NullPointerException here; the catch below logs it and does
            // nothing more.
            TPLog.debug(TAG, "[removeContacts] users[%s]", users.size());

            for (Object userObject : users) {
                final User user = (User) userObject;
                if (user == null || user.getPhone() == null || user.getPhone().isEmpty()) {
                    continue;
                }

                // Each deletion is handed to RxAsync on the same scheduler instead of running
                // inline. Users with a null or empty phone are skipped before this point.
                removeContactAsync(user);
            }

        } catch (Throwable err) {
            TPLog.fail(TAG, "[removeContacts] failed: %s", err);
            handleError(err);
        }
    }

    @Override
    public void removeUsers(List<User> users) {
        // Queues integrateContacts for the list, which adds or refreshes one raw contact per user.
        RxAsync.of(scheduler).execute(() -> integrateContacts(users));
    }

    private void integrateContacts(List users) {
        TPLog.warn(TAG, "[integrateContacts] accountType: %s, mimeType: %s", accountType, mimeType);

        // The user's phone is used as given, with no stripping, so it must already match the
        // stored SYNC1 value exactly.
        if (users == null || users.isEmpty()) {
            return;
        }

        try {
            for (Object userObject : users) {
                final User user = (User) userObject;
                if (user == null || user.getPhone() == null || user.getPhone().isEmpty()) {
                    TPLog.error(TAG, "[integrateContacts] skip; broken user: %s", user);
                    continue;
                }

                final String cleanPhone = user.getPhone();
                final String userName = user.getName();

                final Link link = findLink(cleanPhone);
                // The found data row is only logged; the add, update or skip decision below
                // depends on the link alone.
                final Contact contact = findContact(cleanPhone);

                TPLog.debug(TAG, "[integrateContacts] link: %s <== %s", link, user);
                TPLog.debug(TAG, "[integrateContacts] contact: %s <== %s", contact, user);

                final boolean phoneChanged = (link != null && link.phone != null && !link.phone.equals(cleanPhone));
                // A stored name that is null never counts as a change. For example, if SYNC2 holds
                // "Ann" and the user's name is "Anna", nameChanged is true and updateContact runs.
                final boolean nameChanged = (link != null && link.name != null && !link.name.equals(userName));

                // No raw contact under the account has this phone in SYNC1, so a new one is
                // inserted with its data rows.
                if (link == null) {
                    addLink(cleanPhone, userName);

                } else if (phoneChanged || nameChanged) {
                    TPLog.error(TAG, "[integrateContacts] phoneChanged: %s, nameChanged: %s",
                            phoneChanged, nameChanged);

                    updateContact(cleanPhone, userName);
                } else {
                    TPLog.error(TAG, "[integrateContacts] skip; user has no changes: %s", user);
                }
            }

        } catch (Throwable err) {
            TPLog.fail(TAG, "[integrateContacts] failed: %s", err);
            TPLog.reportException(err);
            handleError(err);
        }
    }

    private void removeContactAsync(final User user) {
        // Runs the deletion as a separate task on the shared executor.
        RxAsync.of(scheduler).execute(() -> removeContact(user));
    }

    private void removeContact(final User user) {
        TPLog.debug(TAG, "[removeContact] %s", user);

        final Account account = getAccountByType(accountType);
        if (account == null) {
            return;
        }

        try {
            // Adding the account name and type to the URI limits the delete to raw contacts of
            // that one account.
            final Uri uri = RawContacts.CONTENT_URI.buildUpon()
                    .appendQueryParameter(RawContacts.ACCOUNT_NAME, account.name)
                    .appendQueryParameter(RawContacts.ACCOUNT_TYPE, account.type)
                    .build();
            final String where = RawContacts.SYNC1 + " = ?";
            // Deletes every raw contact of the account whose SYNC1 equals the user's phone. That
            // value is the phone stored by addLink, so the value passed here must match it
            // exactly.
            final int rows = context.getContentResolver().delete(uri, where, new String[]{user.getPhone()});

            if (rows > 0) {
                TPLog.debug(TAG, "[removeContact] row / name / number: %s / %s / %s",
                        rows, user.getName(), user.getPhone());
            }

        } catch (Throwable err) {
            TPLog.fail(TAG, "[removeContact] failed: %s, user: %s", err, user);
            handleError(err);
        }
    }

    @Override
    public Observable<Long> lookupContactId(String phone, String name) {
        // Resolves a phone to a raw contact id at subscription time on the executor, creating the
        // raw contact if none exists.
        return Observable.defer(() -> addContact(phone, name)).subscribeOn(scheduler);
    }

    final Observable addContact(String phone, String name) {
        TPLog.debug(TAG, "[addContact] phone: %s, name: %s", phone, name);

        Link link = findLink(phone);
        if (link == null) {
            TPLog.debug(TAG, "[addContact] addLink");
            addLink(phone, name);
            // Looked up again after inserting, because addLink returns nothing and the new id is
            // only available from the provider.
            link = findLink(phone);
        }

        TPLog.debug(TAG, "[addContact] link: %s", link);
        // Emits the raw contact _ID. An error is emitted when no link exists even after addLink,
        // for example when no account of accountType exists, since both addLink and findLink then
        // return early.
        return link == null ? Observable.error(new IOException("cannot Find or Create contact")) :
                Observable.just(link.id);
    }

    private Link findLink(final String cleanPhone) {
        Cursor cursor = null;
        // Returns null without any query when the device has no account of accountType.
        final Account account = getAccountByType(accountType);
        if (account == null) {
            return null;
        }

        Link link = null;
        try {
            // Queries only raw contacts of that account whose SYNC1 equals the phone, and reads
            // just the first match.
            final Uri uri = RawContacts.CONTENT_URI.buildUpon()
                    .appendQueryParameter(RawContacts.ACCOUNT_NAME, account.name)
                    .appendQueryParameter(RawContacts.ACCOUNT_TYPE, account.type)
                    .build();
            final String[] projection = {
                    RawContacts._ID,
                    RawContacts.ACCOUNT_NAME,
                    RawContacts.ACCOUNT_TYPE,
                    RawContacts.SYNC1,
                    RawContacts.SYNC2,
            };
            final String where = RawContacts.SYNC1 + " = ?";
            cursor = context.getContentResolver().query(uri, projection, where, new String[]{cleanPhone}, null);

            // A Link is created even for an empty cursor; its phone is then null, so the check
            // below turns it into null. A non-null result therefore always has SYNC1 equal to
            // cleanPhone.
            if (cursor != null) {
                link = new Link();
                if (cursor.moveToFirst()) {
                    link.id = cursor.getLong(cursor.getColumnIndex(RawContacts._ID));
                    link.accountName = cursor.getString(cursor.getColumnIndex(RawContacts.ACCOUNT_NAME));
                    link.accountType = cursor.getString(cursor.getColumnIndex(RawContacts.ACCOUNT_TYPE));
                    link.phone = cursor.getString(cursor.getColumnIndex(RawContacts.SYNC1));
                    link.name = cursor.getString(cursor.getColumnIndex(RawContacts.SYNC2));
                }

                if (!cleanPhone.equals(link.phone)) {
                    TPLog.error(TAG, "[findLink] unexpected: %s", link);
                    link = null;
                }
            }
        } catch (Exception err) {
            TPLog.fail(TAG, "[findLink] error, %s", err.getMessage());

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return link;
    }

    /**
     * Inserts one raw contact and three data rows in a single batch. Nothing is written when no
     * account of accountType exists.
     */
    private void addLink(String cleanPhone, String userName) {
        TPLog.debug(TAG, "[addLink] phone: %s, name: %s", cleanPhone, userName);

        final Account account = getAccountByType(accountType);
        if (account == null) {
            return;
        }

        // The raw-contact insert must stay at index 0, because each following insert
        // back-references result 0 for its RAW_CONTACT_ID.
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        // add new raw contact
        operations.add(ContentProviderOperation
                .newInsert(RawContacts.CONTENT_URI)
                .withValue(RawContacts.ACCOUNT_NAME, account.name)
                .withValue(RawContacts.ACCOUNT_TYPE, account.type)
                .withValue(RawContacts.AGGREGATION_MODE, RawContacts.AGGREGATION_MODE_DEFAULT)
                .withValue(RawContacts.SYNC1, cleanPhone) // keep phone in SYNC1
                .withValue(RawContacts.SYNC2, userName) // keep name in SYNC2
                .build());

        // add name info for raw contact
        operations.add(ContentProviderOperation
                .newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0) // id of the raw contact inserted above
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, userName)
                .build());

        // add phone number
        operations.add(ContentProviderOperation
                .newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0) // id of the raw contact inserted above
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, cleanPhone)
                .build());

        // add custom mime type
        operations.add(ContentProviderOperation
                .newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.MIMETYPE, mimeType)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, "TPProfile")
                .withValue(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, userName)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, cleanPhone)
                .build());

        try {
            // Failures from the batch are logged and swallowed, so callers learn the outcome only
            // by querying again, as addContact does.
            final ContentProviderResult[] result = context.getContentResolver().applyBatch(
                    ContactsContract.AUTHORITY, operations);

            if (result.length > 0 && result[0].uri != null) {
                TPLog.debug(TAG, "[addLink] row / name / phone: %s / %s / %s",
                        result[0].uri.getLastPathSegment(), userName, cleanPhone);
            }
        } catch (Exception err) {
            TPLog.fail(TAG, "[addLink] error, %s", err.getMessage());
        }
    }

    /**
     * Rewrites the name, phone and custom-mimetype rows of an existing raw contact in one batch.
     * The SYNC1 and SYNC2 values of the raw contact are left as they are.
     */
    private void updateContact(final String cleanPhone, final String userName) {
        TPLog.debug(TAG, "[updateContact] phone: %s, name: %s", cleanPhone, userName);

        final Account account = getAccountByType(accountType);
        if (account == null) {
            return;
        }

        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        // get raw contact id
        final long rawContactId = getRawContactIdByPhone(cleanPhone);

        // The lookup returns -1 when nothing matches or the query fails, and that case ends here
        // without writing anything.
        if (rawContactId <= 0) {
            return;
        }

        // update display name
        operations.add(ContentProviderOperation
                .newUpdate(Data.CONTENT_URI)
                .withSelection(Data.RAW_CONTACT_ID + "=? AND " + Data.MIMETYPE + "=?",
                        new String[]{String.valueOf(rawContactId),
                                CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE})
                .withValue(CommonDataKinds.StructuredName.DISPLAY_NAME, userName)
                .build());

        // update phone number
        operations.add(ContentProviderOperation
                .newUpdate(Data.CONTENT_URI)
                .withSelection(Data.RAW_CONTACT_ID + "=? AND " + Data.MIMETYPE + "=?",
                        new String[]{String.valueOf(rawContactId),
                                CommonDataKinds.Phone.CONTENT_ITEM_TYPE})
                .withValue(CommonDataKinds.Phone.TYPE, CommonDataKinds.Phone.TYPE_MOBILE)
                .withValue(CommonDataKinds.Phone.NUMBER, cleanPhone)
                .build());

        // update custom mime names
        operations.add(ContentProviderOperation
                .newUpdate(Data.CONTENT_URI)
                .withSelection(Data.RAW_CONTACT_ID + "=? AND " + Data.MIMETYPE + "=?",
                        new String[]{String.valueOf(rawContactId), mimeType})
                .withValue(CommonDataKinds.StructuredName.GIVEN_NAME, userName)
                .withValue(CommonDataKinds.StructuredName.FAMILY_NAME, cleanPhone)
                .build());

        try {
            final ContentProviderResult[] results = context.getContentResolver().applyBatch(
                    ContactsContract.AUTHORITY, operations);

            if (results.length > 0) {
                if (results[0].uri != null) {
                    TPLog.debug(TAG, "[updateContact] row / name / phone: %s / %s / %s / %s",
                            results[0].uri.getLastPathSegment(), userName, cleanPhone);
                } else {
                    TPLog.debug(TAG, "[updateContact] no need update %s / %s", userName, cleanPhone);
                }
            }
        } catch (Exception err) {
            TPLog.fail(TAG, "[updateContact] rawContactId: %s, failed: %s",
                    rawContactId, err);
        }
    }

    /**
     * The parameter shadows the field of the same name. When several accounts share the type, only
     * the first one returned is used.
     */
    private Account getAccountByType(final String accountType) {
        final AccountManager accountManager = AccountManager.get(context);
        final Account[] accounts = accountManager.getAccountsByType(accountType);

        return (accounts.length > 0 ? accounts[0] : null);
    }

    private long getRawContactIdByPhone(final String cleanPhone) {
        Cursor cursor = null;
        // -1 is returned when there is no match or when the query throws.
        long rawContactId = -1;
        try {
            final String[] projection = {RawContacts._ID};
            final String where = RawContacts.SYNC1 + " = ?";
            cursor = context.getContentResolver().query(RawContacts.CONTENT_URI, projection, where,
                    new String[]{cleanPhone}, null);

            if (cursor != null && cursor.moveToFirst()) {
                rawContactId = cursor.getLong(cursor.getColumnIndex(RawContacts._ID));
            }
        } catch (Exception err) {
            TPLog.fail(TAG, "[getRawContactIdByPhone] error, %s", err.getMessage());

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return rawContactId;
    }

    /**
     * Finds the first data row whose DATA3 equals the phone. For rows written by addLink under the
     * custom mimetype, DATA3 is the family-name column that holds the phone.
     */
    private Contact findContact(final String cleanPhone) {
        Cursor cursor = null;
        Contact contact = null;

        try {
            // The mimetype is added only as a URI query parameter; the selection itself filters on
            // DATA3 alone.
            final Uri uri = Data.CONTENT_URI.buildUpon()
                    .appendQueryParameter(Data.MIMETYPE, mimeType)
                    .build();
            final String[] projection = {Data._ID, Data.DATA2, Data.DATA3, Data.DATA4};
            final String where = Data.DATA3 + " = ?";
            cursor = context.getContentResolver().query(uri, projection, where, new String[]{cleanPhone}, null);

            if (cursor != null) {
                contact = new Contact();
                if (cursor.moveToFirst()) {
                    contact.id = cursor.getLong(cursor.getColumnIndex(Data._ID));
                    contact.name = cursor.getString(cursor.getColumnIndex(Data.DATA2));
                    contact.phone = cursor.getString(cursor.getColumnIndex(Data.DATA3));
                }

                // As in findLink, an empty cursor leaves phone null, so null is returned whenever
                // there is no matching row.
                if (!cleanPhone.equals(contact.phone)) {
                    TPLog.error(TAG, "[findContact] unexpected: %s", contact);
                    contact = null;
                }
            }
        } catch (Exception err) {
            TPLog.fail(TAG, "[findContact] error, %s", err.getMessage());

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return contact;
    }

    /**
     * Holds one raw contact row read by findLink: its _ID, its account, and the SYNC2 name and
     * SYNC1 phone stored by addLink.
     */
    private static class Link {

        long id;
        String accountType;
        String accountName;
        String name;
        String phone;

        @Override
        public String toString() {
            return "Link{" +
                    "id=" + id +
                    ", accountType='" + accountType + '\'' +
                    ", accountName='" + accountName + '\'' +
                    ", name='" + name + '\'' +
                    ", phone='" + phone + '\'' +
                    '}';
        }
    }

    /**
     * Holds one data row read by findContact: the row _ID, DATA2 as the name, and DATA3 as the
     * phone.
     */
    private static class Contact {

        long id;
        String name;
        String phone;

        @Override
        public String toString() {
            return "Contact{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", phone='" + phone + '\'' +
                    '}';
        }
    }

    private void handleError(Throwable err) {

    }

    @Override
    public Observable<String> loadContactName(String contactUri) {
        // Reads the given content URI at subscription time on the executor and emits its DATA3
        // value.
        return Observable.defer(() -> getPhoneNumber(contactUri)).subscribeOn(scheduler);
    }

    final Observable getPhoneNumber(String contactUri) {
        String phone = null;
        Cursor cursor = null;
        try {
            final Uri uri = Uri.parse(contactUri);
            // A null projection returns all columns, so DATA3 can be read by name. For a row of
            // the custom mimetype, DATA3 holds the phone.
            cursor = context.getContentResolver().query(uri, null, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                phone = cursor.getString(cursor.getColumnIndex(Data.DATA3));

                TPLog.debug(TAG, "[getPhoneNumber] phone: %s", phone);
            }

            // When the URI has no rows, this emits a single null value instead of an error.
            return Observable.just(phone);

        } catch (Exception err) {
            TPLog.fail(TAG, "[getPhoneNumber] failed, %s", err.getMessage());
            // A parse or query failure becomes an Observable error, and the cursor is still closed
            // in finally.
            return Observable.error(err);

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
