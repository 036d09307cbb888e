/*
 * Wraps a list of contacts, keeping the same list object, and totals their getContactCount values
 * at construction, one per ContactInfo.
 */
package com.cyroro.im.sdk.contacts;

import java.util.ArrayList;

public class ContactsInfo {
    private int contactCount = 0;
    private ArrayList<ContactInfo> contacts;

    public ContactsInfo(ArrayList<ContactInfo> contacts) {
        this.contacts = contacts;
        for (ContactInfo contactInfo : contacts) {
            contactCount += contactInfo.getContactCount();
        }
    }

    public ArrayList<ContactInfo> getContacts() {
        return contacts;
    }

}
