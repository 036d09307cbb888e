/*
 * Turns phone contacts loaded by PhoneContactsManager into TLInputContact records, one per contact
 * with a usable name, each carrying the contact's phone contact id and number.
 */
package com.cyroro.im.sdk.util;

import com.cyroro.im.java.tl.api.models.TLInputContact;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.contacts.ContactInfo;
import com.cyroro.im.sdk.contacts.ContactsInfo;
import com.cyroro.im.sdk.contacts.PhoneContactsManager;

import java.util.ArrayList;

import rx.Observable;

public class InputContactsProvider {

    private PhoneContactsManager contactsManager;

    public InputContactsProvider(PhoneContactsManager contactsManager) {
        this.contactsManager = contactsManager;
    }

    /**
     * Each ContactsInfo emitted by the manager is mapped to a new list by toInputContacts.
     */
    public Observable<ArrayList<TLInputContact>> getInputContacts() {
        return contactsManager
                .loadContactsInfo()
                .map(InputContactsProvider::toInputContacts);
    }

    static ArrayList toInputContacts(ContactsInfo contactsInfo) {

        long startTs = System.currentTimeMillis();

        ArrayList inputContacts = new ArrayList();

        for (ContactInfo contactInfo : contactsInfo.getContacts()) {
            String phone = contactInfo.getContactNumber();
            String name = contactInfo.getContactNameCopy();
            String firstName = "";
            String lastName = "";
            if (name != null) {
                // The name is split at its first space: Anna Maria Lopez gives the first name Anna
                // and the last name Maria Lopez.
                if (name.contains(" ")) {
                    firstName = name.substring(0, name.indexOf(" "));
                    lastName = name.substring(name.indexOf(" ") + 1);
                } else {
                    firstName = name;
                }
            }
            // Contacts with a null or empty name are skipped. A name that starts with a space is
            // still kept, with an empty first name.
            if (firstName.length() == 0 && lastName.length() == 0) {
                continue;
            }
            inputContacts.add(
                    new TLInputContact((long) contactInfo.getPhoneContactId(),
                            phone,
                            firstName,
                            lastName));
        }

        TPLog.debug("InputContactsProvider",
                "[getInputContacts] %s ms",
                System.currentTimeMillis() - startTs);

        return inputContacts;
    }
}
