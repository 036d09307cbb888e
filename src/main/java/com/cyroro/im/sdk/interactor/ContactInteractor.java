/*
 * Declares the contact operations: refreshing, syncing and clearing contacts, checking, adding and
 * removing a peer as a contact, creating a contact from a name and phone number, and setting
 * contact visibility per organization.
 */
package com.cyroro.im.sdk.interactor;

import com.cyroro.im.model.None;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.User;

import rx.Observable;

public interface ContactInteractor {
    void refreshContacts();

    Observable<Boolean> isContact(Peer peer);

    Observable<None> addToContacts(Peer peer);

    Observable<None> removeFromContacts(Peer peer);

    Observable<User> createContact(int organizationId, String firstName,
                                   String lastName, String phoneNumber);

    void setContactVisibility(int organizationId, int visibility);

    void syncContacts();

    void clearContacts();
}
