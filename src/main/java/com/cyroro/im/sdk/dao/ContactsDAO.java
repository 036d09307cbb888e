/*
 * Declares contact storage scoped by organization id: upserting imported and server contact lists,
 * adding or deleting one contact by user rid, and clearing an organization's contacts.
 */
package com.cyroro.im.sdk.dao;

import com.cyroro.im.java.tl.api.models.TLContact;
import com.cyroro.im.java.tl.api.models.contacts.TLImportedContact;

import java.util.List;

public interface ContactsDAO {

    String TAG = ContactsDAO.class.getSimpleName();

    void upsertImportedContacts(int organizationId, List<TLImportedContact> importedContacts);

    void upsertContacts(int organizationId, List<TLContact> contacts);

    boolean addContact(Integer organizationId, Integer userRid);

    void deleteContacts(int organizationId);

    boolean deleteContact(Integer organizationId, Integer userRid);
}
