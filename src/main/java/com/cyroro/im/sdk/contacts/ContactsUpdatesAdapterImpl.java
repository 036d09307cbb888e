/*
 * Receives session updates and acts only on account updates that report leaving an organization,
 * passing each one's organization id to the ContactsListener. All other callbacks are empty.
 */
package com.cyroro.im.sdk.contacts;

import com.cyroro.im.java.sdk.protocol.AccountUpdates;
import com.cyroro.im.java.sdk.protocol.TransientUpdates;
import com.cyroro.im.java.sdk.protocol.UserUpdates;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdate;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateLeaveOrganization;
import com.cyroro.im.sdk.session.Status;

public class ContactsUpdatesAdapterImpl implements ContactsUpdatesAdapter {
    private final ContactsListener contactsListener;

    public ContactsUpdatesAdapterImpl(ContactsListener contactsListener) {
        this.contactsListener = contactsListener;
    }

    @Override
    public void onAccountSyncStarted(int organizationId) {
    }

    @Override
    public void onAccountSyncCompleted(int organizationId, Status status) {

    }

    @Override
    public void onUserSyncStarted(int organizationId, int userId) {

    }

    @Override
    public void onUserSyncCompleted(int organizationId, int userId, Status status) {

    }

    @Override
    public void onAccountUpdates(AccountUpdates accountUpdates) {
        accountUpdates.getOrganizations();
        // Updates are walked in list order and filtered by type. Several leave updates in one
        // batch therefore cause one listener call each, in the same order, and an empty batch
        // calls nothing.
        for (TLAccountUpdate update : accountUpdates.getUpdates()) {
            if (update instanceof TLAccountUpdateLeaveOrganization) {
                TLAccountUpdateLeaveOrganization leaveOrganizationUpdate = (TLAccountUpdateLeaveOrganization) update;
                // The listener is called synchronously, on whichever thread delivers the updates.
                contactsListener.onOrganizationLeft(leaveOrganizationUpdate.getOrganizationId());
            }
        }
    }

    @Override
    public void onUserUpdates(UserUpdates userUpdates) {

    }

    @Override
    public void onTransientUpdates(TransientUpdates transientUpdates) {

    }
}
