/*
 * Keeps the local contact list in step with a contact-link update. The link's my-contact flag
 * decides whether the user is added to or removed from the organization's contacts. The full local
 * contact list is then reloaded and posted as a ContactListEvent mapped by rid. Updates without a
 * user id are ignored.
 */
package com.cyroro.im.sdk.session.updates;

import com.cyroro.im.java.tl.api.models.contacts.TLLink;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateContactLink;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.event.ContactListEvent;
import com.cyroro.im.sdk.model.factory.UserFactory;
import com.cyroro.im.sdk.util.RxBus;

import dagger.Lazy;

import java.util.List;

public class TLUpdateContactLinkHandler implements UpdateHandler<TLUserUpdateContactLink> {
    private final Lazy<DaoManager> daoManager;

    public TLUpdateContactLinkHandler(Lazy<DaoManager> daoManager) {
        this.daoManager = daoManager;
    }

    @Override
    public void handle(TLUserUpdateContactLink update) {
        TPLog.verbose("TLUserUpdCntLinkHdlr", "[handle] update: %s", new Object[]{update});

        Integer contactId = update.getUserId();
        Integer organizationId = update.getOrganizationId();
        TLLink link = update.getLink();

        if (contactId != null) {
            // getMyContact is unboxed here, so both the link and its flag must be non-null.
            if (link.getMyContact()) {
                daoManager.get()
                        .getContactsDao()
                        .addContact(organizationId, contactId);
            } else {
                daoManager.get()
                        .getContactsDao()
                        .deleteContact(organizationId, contactId);
            }

            // The whole list is read again rather than patched, so the event carries the stored
            // state after the add or delete.
            List<User> contacts = daoManager.get()
                    .getUsersDao()
                    .getLocalContacts(organizationId);

            ContactListEvent event = new ContactListEvent(UserFactory.mapByRid(contacts), update.getOrganizationId());
            RxBus.getInstance().post(event);
        }
    }
}
