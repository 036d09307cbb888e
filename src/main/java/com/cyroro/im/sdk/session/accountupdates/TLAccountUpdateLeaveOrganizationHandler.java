/*
 * Cleans up after leaving an organization. It removes from the phone contacts those of the
 * organization's local users whose number no other stored user holds. It then calls deleteUser
 * with the organization rid and posts an OrganizationLeaveEvent.
 */
package com.cyroro.im.sdk.session.accountupdates;

import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateLeaveOrganization;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.contacts.PhoneContactsManager;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.event.OrganizationLeaveEvent;
import com.cyroro.im.sdk.session.updates.UpdateHandler;
import com.cyroro.im.sdk.util.RxBus;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

public class TLAccountUpdateLeaveOrganizationHandler implements UpdateHandler<TLAccountUpdateLeaveOrganization> {

    private final Lazy<DaoManager> daoManager;
    private final PhoneContactsManager contactsManager;

    public TLAccountUpdateLeaveOrganizationHandler(Lazy<DaoManager> daoManager, PhoneContactsManager contactsManager) {
        this.daoManager = daoManager;
        this.contactsManager = contactsManager;
    }

    @Override
    public void handle(TLAccountUpdateLeaveOrganization update) {
        TPLog.verbose("TLAccUpdLeaveOrgHdlr", "[handle] update: %s", update);

        final Integer orgRid = update.getOrganizationId();
        final DaoManager dm = daoManager.get();
        final List<User> unsynced = dm.getUsersDao().getLocalContacts(orgRid);
        final List<User> filtered = new ArrayList<>(unsynced.size());
        // keep only users whose phone is not stored for any other user
        for (User u : unsynced) {
            // Skips null users and users without a phone. A count of 1 means only this user holds
            // the number; two users sharing a number each count 2 and both stay in the contacts.
            if (null != u && null != u.getPhone() && !u.getPhone().isEmpty()
                    && dm.getUsersDao().countByPhone(u.getPhone()) <= 1) {
                filtered.add(u);
            }
        }

        // The contacts are filtered before deleteUser runs, because countByPhone counts the stored
        // rows that the deletion would change.
        contactsManager.removeUsers(filtered);
        dm.deleteUser(orgRid);
        RxBus.getInstance().post(new OrganizationLeaveEvent(orgRid));
    }
}
