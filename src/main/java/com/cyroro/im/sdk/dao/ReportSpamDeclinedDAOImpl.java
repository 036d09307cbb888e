/*
 * Persists ReportSpamDeclined rows keyed by organization rid and peer rid through greenDAO.
 * Whether a row exists is the whole flag: findOrCreate inserts one when the query finds none, and
 * isDeclined tests for a match. Both methods use one shared query built in the constructor, and
 * each binds its parameters on a per-thread copy.
 */
package com.cyroro.im.sdk.dao;

import com.cyroro.im.db.DaoSession;
import com.cyroro.im.db.TPReportSpamDeclined;
import com.cyroro.im.db.TPReportSpamDeclinedDao;
import com.cyroro.im.db.peer.TPPeerRid;
import com.cyroro.im.model.account.ReportSpamDeclined;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.sdk.dao.util.PeerUtil;

import de.greenrobot.dao.query.AbstractSelectQuery;
import de.greenrobot.dao.query.TPQueryBuilder;

public class ReportSpamDeclinedDAOImpl implements ReportSpamDeclinedDAO {
    private final AbstractSelectQuery<TPReportSpamDeclined> declinedQuery;
    private final DaoSession daoSession;


    public ReportSpamDeclinedDAOImpl(final DaoSession daoSession) {
        this.daoSession = daoSession;
        // Query parameters: 0 = organization rid, 1 = peer rid
        this.declinedQuery = TPQueryBuilder.create(daoSession.getTPReportSpamDeclinedDao())
                .where(TPReportSpamDeclinedDao.Properties.OrgRid.eq((Object) null),
                   TPReportSpamDeclinedDao.Properties.PeerRid.eq((Object) null)).build();
    }

    /**
     * Calling it again for the same peer returns the stored row instead of inserting a duplicate.
     * Query and insert errors are not caught and reach the caller.
     */
    @Override
    public ReportSpamDeclined findOrCreate(final Peer peer) {
        final int orgId = peer.getOrganizationId();
        final TPPeerRid peerRid = PeerUtil.toPeerRid(peer);

        TPReportSpamDeclined declined = queryDeclined(orgId, peerRid);

        if (declined == null) {
            declined = new TPReportSpamDeclined();
            declined.setOrgRid(orgId);
            declined.setPeerRid(peerRid);

            daoSession.getTPReportSpamDeclinedDao().insert(declined);
        }

        return declined;
    }

    /**
     * Only checks for the row and never creates it, so it stays false until findOrCreate has run
     * for this peer.
     */
    @Override
    public boolean isDeclined(final Peer peer) {
        return queryDeclined(peer.getOrganizationId(), PeerUtil.toPeerRid(peer)) != null;
    }

    private TPReportSpamDeclined queryDeclined(final int orgId, final TPPeerRid peerRid) {
        // forCurrentThread gives a per-thread copy, so binding parameters here leaves the shared
        // query and other threads untouched.
        final AbstractSelectQuery<TPReportSpamDeclined> query = declinedQuery.forCurrentThread();
        query.setParameter(0, orgId);
        query.setParameter(1, peerRid);

        return query.unique();
    }
}
