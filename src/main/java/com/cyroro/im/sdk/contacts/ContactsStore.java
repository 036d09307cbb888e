/*
 * Contract for a persisted local-contacts-changed flag plus a clear operation; writes report
 * whether they succeeded.
 */
package com.cyroro.im.sdk.contacts;

public interface ContactsStore {
    boolean isLocalContactsChanged();
    boolean setLocalContactsChanged(boolean changed);
    boolean clearContacts();
}
