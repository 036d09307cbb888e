/*
 * Callback raised when the account leaves an organization, identified by its numeric id.
 */
package com.cyroro.im.sdk.contacts;

public interface ContactsListener {
    void onOrganizationLeft(int organizationId);
}
