/*
 * Declares contact list queries as Observables: all, online and recent contacts of one
 * organization, search within an organization or among its online contacts, and a search across
 * organizations that pairs each found user with its organization.
 */
package com.cyroro.im.sdk.interactor;

import android.support.v4.util.Pair;

import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.peer.User;

import java.util.List;

import rx.Observable;

public interface ContactListInteractor {
    Observable<List<User>> getContacts(int organizationId);

    Observable<List<User>> searchContacts(int organizationId, String query);

    Observable<List<Pair<Organization, User>>> searchContactsAcrossOrganizations(String query);

    Observable<List<User>> getOnlineContacts(int organizationId);

    Observable<List<User>> searchOnlineContacts(int organizationId, String query);

    Observable<List<User>> getRecentContacts(int organizationId);
}
