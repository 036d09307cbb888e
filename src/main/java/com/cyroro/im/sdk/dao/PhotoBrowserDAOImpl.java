/*
 * Stores and reads one meta row per organization and peer, holding a minimum rid. Both public
 * methods find the row through one greenDAO query built in the constructor and keyed by
 * organization rid and peer rid. The read returns the stored value, or -1 if there is none. The
 * write inserts a row when none exists, or lowers the stored value when the new one is smaller. A
 * Throwable in either path is logged and turned into -1 or false.
 */
package com.cyroro.im.sdk.dao;

import com.cyroro.im.db.DaoSession;
import com.cyroro.im.db.TPPhotoBrowserMeta;
import com.cyroro.im.db.TPPhotoBrowserMetaDao;
import com.cyroro.im.db.peer.TPPeerRid;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.sdk.dao.util.PeerUtil;

import de.greenrobot.dao.query.AbstractSelectQuery;
import de.greenrobot.dao.query.TPQueryBuilder;

public class PhotoBrowserDAOImpl implements PhotoBrowserDAO {
    private static final String TAG = "PhotoBrowserDAO";

    /**
     * Built once with null placeholders; queryMeta binds its parameters only on a per-thread copy
     * from forCurrentThread, so this shared instance keeps its placeholders.
     */
    private final AbstractSelectQuery<TPPhotoBrowserMeta> browserQuery;
    private final DaoSession daoSession;

    PhotoBrowserDAOImpl(final DaoSession daoSession) {
        this.daoSession = daoSession;
        // Query parameters: 0 = organization rid, 1 = peer rid
        browserQuery = TPQueryBuilder.create(daoSession.getTPPhotoBrowserMetaDao())
                .where(TPPhotoBrowserMetaDao.Properties.OrgRid.eq((Object) null),
                   TPPhotoBrowserMetaDao.Properties.PeerRid.eq((Object) null)).build();
    }

    /**
     * Returns the stored minRid, or -1 when the row is missing, its value is null, or the lookup
     * throws.
     */
    @Override
    public int getPhotoCount(final Peer peer) {
        try {
            final TPPhotoBrowserMeta meta = findMeta(peer);

            return (meta != null && meta.getMinRid() != null)
                    ? meta.getMinRid()
                    : -1;
        } catch (Throwable ex) {
            TPLog.fail(TAG, "[getMinRid] failed: %s");
            return -1;
        }
    }

    /**
     * Keeps minRid as a lower bound. A missing row is created with it. An existing non-null value
     * is replaced only when it is larger: stored 50 with minRid 30 becomes 30, while stored 20
     * stays 20. Returns true when no exception occurs and false otherwise.
     */
    @Override
    public boolean hasPhoto(final Peer peer, final int minRid) {
        try {
            final int orgId = peer.getOrganizationId();
            final TPPeerRid peerRid = PeerUtil.toPeerRid(peer);

            final TPPhotoBrowserMeta meta = queryMeta(orgId, peerRid);

            if (meta == null) {
                final TPPhotoBrowserMeta newMeta = new TPPhotoBrowserMeta();

                newMeta.setOrgRid(orgId);
                newMeta.setPeerRid(peerRid);
                newMeta.setMinRid(minRid);

                daoSession.getTPPhotoBrowserMetaDao().insert(newMeta);
            } else {
                final Integer oldMinRid = meta.getMinRid();
                // A stored null is left as null and never filled in here.
                if (oldMinRid != null && oldMinRid > minRid) {
                    meta.setMinRid(minRid);
                    daoSession.getTPPhotoBrowserMetaDao().update(meta);

                    return true;
                }
            }

            return true;
        } catch (Throwable ex) {
            TPLog.fail(TAG, "[saveMinRid] failed: %s");
            return false;
        }
    }

    private TPPhotoBrowserMeta findMeta(final Peer peer) {
        return queryMeta(peer.getOrganizationId(), PeerUtil.toPeerRid(peer));
    }

    /**
     * unique() gives null when no row matches; greenDAO throws when more than one row matches, and
     * callers catch that as a failure.
     */
    private TPPhotoBrowserMeta queryMeta(final int orgId, final PeerRid peerRid) {
        final AbstractSelectQuery<TPPhotoBrowserMeta> query = browserQuery.forCurrentThread();
        query.setParameter(0, orgId);
        query.setParameter(1, peerRid);

        return query.unique();
    }
}
