/*
 * Represents one phone-book contact as a numeric contact id, a display name and a phone number,
 * plus a local name that is left out of serialization, equality and hashing.
 */
package com.cyroro.im.sdk.contacts;

import java.io.Serializable;

public class ContactInfo implements Serializable {
    private int phoneContactId;
    private String contactName;
    private String contactNumber;
    /**
     * Declared transient, so Java serialization drops it and it comes back null after
     * deserialization.
     */
    private transient String localName;

    public ContactInfo() {

    }

    public String getContactName() {
        return contactName;
    }

    public int getPhoneContactId() {
        return phoneContactId;
    }

    public void setPhoneContactId(int phoneContactId) {
        this.phoneContactId = phoneContactId;
    }

    public String getContactNameCopy() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    /**
     * Always 1: each instance stands for a single contact, and ContactsInfo adds this value up
     * across its list.
     */
    public int getContactCount() {
        return 1;
    }

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ContactInfo that = (ContactInfo) o;

        // Identity is the triple of id, name and number. localName is ignored, so two contacts
        // that differ only there are equal.
        if (phoneContactId != that.phoneContactId) {
            return false;
        }
        if (contactName != null ? !contactName.equals(that.contactName) : that.contactName != null) {
            return false;
        }
        return contactNumber != null ? contactNumber.equals(that.contactNumber) : that.contactNumber ==
                null;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals; e.g. id 2 with a null name and a null number gives 2,
        // then 62, then 1922.
        int result = phoneContactId;
        result = 31 * result + (contactName != null ? contactName.hashCode() : 0);
        result = 31 * result + (contactNumber != null ? contactNumber.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ContactInfo{" +
                "phoneContactID=" + phoneContactId +
                ", contactName='" + contactName + '\'' +
                ", contactNumber='" + contactNumber + '\'' +
                '}';
    }
}
