/*
 * Keeps the flag in a private SharedPreferences file and writes synchronously with commit(), which
 * returns whether the write reached storage.
 */
package com.cyroro.im.sdk.contacts;

import android.content.Context;
import android.content.SharedPreferences;

public class ContactsStoreImpl implements ContactsStore {

    private static final String CONTACTS_PREF = "contacts_pref";
    private static final String LOCAL_CONTACTS_CHANGED = "local_contacts_changed";


    private final SharedPreferences sharedPreferences;

    public ContactsStoreImpl(Context context) {
        this.sharedPreferences = context.getSharedPreferences(CONTACTS_PREF, Context.MODE_PRIVATE);
    }

    @Override
    public synchronized boolean isLocalContactsChanged() {
        // Defaults to true when the key is absent, so a fresh install or a cleared store reports
        // contacts as changed.
        return sharedPreferences.getBoolean(LOCAL_CONTACTS_CHANGED, true);
    }
    @Override
    public synchronized boolean setLocalContactsChanged(boolean isChanged) {
        return sharedPreferences.edit().putBoolean(LOCAL_CONTACTS_CHANGED, isChanged).commit();
    }

    @Override
    public boolean clearContacts() {
        // Removes every key in this preferences file, which resets the flag to its default of
        // true.
        return sharedPreferences.edit().clear().commit();
    }
}
