/*
 * Stores external users received from the server in a local greenDAO table and reads them back as
 * ExternalPeer models. One prebuilt query on the Srid column serves both lookup and save; each use
 * takes a per-thread copy and sets its single parameter. Saving splits a batch into rows to update
 * and rows to insert, then writes each group in its own transaction.
 */
package com.cyroro.im.sdk.dao;

import android.util.Log;

import com.cyroro.im.db.DaoSession;
import com.cyroro.im.db.TPExternalUser;
import com.cyroro.im.db.TPExternalUserDao;
import com.cyroro.im.java.tl.api.models.TLExternalUser;
import com.cyroro.im.java.tl.api.models.TLExternalUserEmail;
import com.cyroro.im.log.LogConstants;
import com.cyroro.im.model.peer.ExternalPeer;
import com.cyroro.im.sdk.model.factory.ExternalUserFactory;

import de.greenrobot.dao.query.Query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ExternalUsersDAOImpl implements ExternalUsersDAO {

    private final DaoSession daoSession;
    /**
     * Built once in the constructor and never run directly; each use goes through
     * forCurrentThread() so parameters are set on a copy owned by the calling thread.
     */
    private final Query<TPExternalUser> externalUserQuery;

    public ExternalUsersDAOImpl(DaoSession daoSession) {
        this.daoSession = daoSession;
        externalUserQuery = daoSession.getTPExternalUserDao()
                .queryBuilder()
                .where(TPExternalUserDao.Properties.Srid.eq(""))
                .build();
    }

    @Override
    public ExternalPeer findExternalPeer(String srid) {
        final TPExternalUser tpExternalUser = findTPExternalUser(srid);
        // unique() gives null when no row matches, and that null is returned instead of a factory
        // call.
        return tpExternalUser == null ? null : ExternalUserFactory.create(tpExternalUser);
    }

    @Override
    public void saveExternalUsers(Collection<TLExternalUser> users) {
        if (users == null || users.isEmpty()) {
            return;
        }

        TPExternalUserDao contactDao = daoSession.getTPExternalUserDao();

        List<TPExternalUser> toUpdate = null;
        List<TPExternalUser> toInsert = null;

        // Each lookup runs against stored rows before any write, so two new users with the same id
        // in one batch both end up in toInsert.
        for (TLExternalUser externalUser : users) {
            Query<TPExternalUser> query = externalUserQuery.forCurrentThread();
            query.setParameter(0, externalUser.getId());
            final TPExternalUser tpExternalUser = query.unique();

            if (tpExternalUser != null) {
                fillExternalUser(tpExternalUser, externalUser);
                if (toUpdate == null) {
                    toUpdate = new ArrayList<>();
                }
                toUpdate.add(tpExternalUser);
            } else {
                final TPExternalUser newTpExternalUser = new TPExternalUser();
                fillExternalUser(newTpExternalUser, externalUser);
                if (toInsert == null) {
                    toInsert = new ArrayList<>();
                }
                toInsert.add(newTpExternalUser);
            }
        }

        // Updates are written before inserts; a list that stayed null means its group had no
        // members.
        if (toUpdate != null && !toUpdate.isEmpty()) {
            contactDao.updateInTx(toUpdate);
        }
        if (toInsert != null && !toInsert.isEmpty()) {
            contactDao.insertInTx(toInsert);
        }
    }

    private static void fillExternalUser(TPExternalUser tpExternalUser, TLExternalUser tlExternalUser) {
        if (tlExternalUser instanceof TLExternalUserEmail) {
            // The TLExternalUserEmail subtype maps to type 4; any other subtype is logged when
            // error logging is on and stored with type 0.
            tpExternalUser.setType(4);
        } else {
            if (LogConstants.ERROR) {
                Log.e(TAG, "Unknown external user type: " + tlExternalUser.getClass().getSimpleName());
            }
            tpExternalUser.setType(0);
        }
        tpExternalUser.setSrid(tlExternalUser.getId());
        tpExternalUser.setName(tlExternalUser.getName());
    }

    private TPExternalUser findTPExternalUser(String srid) {
        if (srid == null) {
            return null;
        }

        Query<TPExternalUser> query = externalUserQuery.forCurrentThread();
        query.setParameter(0, srid);
        return query.unique();
    }
}
