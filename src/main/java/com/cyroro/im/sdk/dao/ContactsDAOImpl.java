/*
 * Keeps an organization's contact rows in step with server contact lists through greenDAO,
 * matching each incoming entry to a stored row by organization id and user rid. Both upsert
 * methods update matched rows one at a time as they go and collect unmatched ones for one batched
 * insert at the end. Imported contacts carry a client id; server contacts carry a mutual flag.
 * Single adds and deletes report through a boolean result, and a bulk delete clears a whole
 * organization.
 */
package com.cyroro.im.sdk.dao;

import com.cyroro.im.db.DaoSession;
import com.cyroro.im.db.TPContact;
import com.cyroro.im.db.TPContactDao;
import com.cyroro.im.java.tl.api.models.TLContact;
import com.cyroro.im.java.tl.api.models.contacts.TLImportedContact;
import com.cyroro.im.log.TPLog;

import de.greenrobot.dao.query.Query;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class ContactsDAOImpl implements ContactsDAO {

    private final DaoSession daoSession;
    /**
     * Lookup template for one contact by organization and user rid; the null values are
     * placeholders rebound on a thread-local copy at each use.
     */
    private final Query<TPContact> contactsQuery;

    ContactsDAOImpl(DaoSession daoSession) {
        this.daoSession = daoSession;
        this.contactsQuery = daoSession.getTPContactDao().queryBuilder()
                .where(TPContactDao.Properties.OrganizationId.eq((Object) null),
                        TPContactDao.Properties.UserRid.eq((Object) null)).build();
    }

    @Override
    public void upsertImportedContacts(int organizationId, List<TLImportedContact> contacts) {
        if (contacts == null || contacts.isEmpty()) {
            return;
        }
        // All lookups run before the batch insert, so a user id listed twice and not yet stored is
        // matched against the pending inserts and added only once.
        ArrayList<TPContact> contactsToInsert = new ArrayList<>();
        // Keyed by the incoming user id, it tracks rows queued for insert, so a repeated id
        // updates the queued row's client id and the last client id wins.
        HashMap<Object, TPContact> pendingByUserId = new HashMap<>();
        TPContactDao dao = daoSession.getTPContactDao();
        for (TLImportedContact contact : contacts) {
            Query<TPContact> q = contactsQuery.forCurrentThread();
            q.setParameter(0, organizationId);
            q.setParameter(1, contact.getUserId());
            TPContact contactQueryResult = q.unique();
            if (contactQueryResult != null) {
                // A stored match gets the new client id and is written at once, outside the batch
                // transaction.
                contactQueryResult.setClientId(contact.getClientId());
                dao.update(contactQueryResult);
            } else if (pendingByUserId.containsKey(contact.getUserId())) {
                pendingByUserId.get(contact.getUserId()).setClientId(contact.getClientId());
            } else {
                TPContact oCont = new TPContact();
                oCont.setOrganizationId(organizationId);
                oCont.setClientId(contact.getClientId());
                oCont.setUserRid(contact.getUserId());
                contactsToInsert.add(oCont);
                pendingByUserId.put(contact.getUserId(), oCont);
            }
        }
        if (contactsToInsert.size() > 0) {
            dao.insertInTx(contactsToInsert);
        }
    }

    @Override
    public void upsertContacts(int organizationId, List<TLContact> contacts) {
        if (contacts == null || contacts.isEmpty()) {
            return;
        }
        // No pending map here; stored matches only get their mutual flag updated, and new rows are
        // inserted together after the loop.
        ArrayList<TPContact> contactsToInsert = new ArrayList<>();
        TPContactDao dao = daoSession.getTPContactDao();
        for (TLContact contact : contacts) {
            Query<TPContact> q = contactsQuery.forCurrentThread();
            q.setParameter(0, organizationId);
            q.setParameter(1, contact.getUserId());
            TPContact contactQueryResult = q.unique();
            if (contactQueryResult != null) {
                contactQueryResult.setMutual(contact.getMutual());
                dao.update(contactQueryResult);
            } else {
                TPContact oCont = new TPContact();
                oCont.setOrganizationId(organizationId);
                oCont.setUserRid(contact.getUserId());
                oCont.setMutual(contact.getMutual());
                contactsToInsert.add(oCont);
            }
        }
        if (contactsToInsert.size() > 0) {
            dao.insertInTx(contactsToInsert);
        }
    }

    @Override
    public boolean addContact(Integer organizationId, Integer userRid) {
        if (userRid == null) {
            return false;
        }
        TPContactDao dao = daoSession.getTPContactDao();
        final Query<TPContact> query = contactsQuery.forCurrentThread();
        query.setParameter(0, organizationId);
        query.setParameter(1, userRid);
        TPContact contact = query.unique();
        if (contact == null) {
            contact = new TPContact();
            contact.setOrganizationId(organizationId);
            contact.setUserRid(userRid);
            dao.insert(contact);
            return true;
        }
        return false;
    }

    @Override
    public void deleteContacts(int organizationId) {
        daoSession.getTPContactDao().queryBuilder()
                .where(TPContactDao.Properties.OrganizationId.eq(organizationId)).buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public boolean deleteContact(Integer organizationId, Integer userRid) {
        try {
            if (organizationId != null && userRid != null) {
                daoSession.getTPContactDao().queryBuilder()
                        .where(TPContactDao.Properties.OrganizationId.eq(organizationId),
                                TPContactDao.Properties.UserRid.eq(userRid)).buildDelete().executeDeleteWithoutDetachingEntities();
            } else {
                return false;
            }
        } catch (Throwable throwable) {
            TPLog.fail(TAG, "[deleteContact] failed[%s]: %s", organizationId, throwable);
        }
        return true;
    }
}
