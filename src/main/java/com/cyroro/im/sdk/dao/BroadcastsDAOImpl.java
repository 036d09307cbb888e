/*
 * Stores broadcasts and their members in greenDAO tables. Queries are prepared once in the
 * constructor; each call takes a copy for the current thread with forCurrentThread() and fills its
 * positional parameters before running it. After member rows are added or removed, the members are
 * recounted and the count is stored on the broadcast through updateBroadcast, so participantsCount
 * follows the member table. Broadcasts passed in for writing are cast to TPBroadcast, so other
 * Broadcast implementations fail with ClassCastException.
 */
package com.cyroro.im.sdk.dao;

import android.content.Context;
import android.util.Log;

import com.cyroro.im.db.DaoSession;
import com.cyroro.im.db.TPBroadcast;
import com.cyroro.im.db.TPBroadcastDao;
import com.cyroro.im.db.TPBroadcastMember;
import com.cyroro.im.db.TPBroadcastMemberDao;
import com.cyroro.im.log.LogConstants;
import com.cyroro.im.model.peer.Broadcast;
import com.cyroro.im.model.peer.BroadcastMember;
import com.cyroro.im.model.peer.User;

import de.greenrobot.dao.query.CountQuery;
import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.Query;

import java.util.ArrayList;
import java.util.List;

class BroadcastsDAOImpl implements BroadcastsDAO {
    private final Context context;
    private final DaoSession daoSession;
    private final Query<TPBroadcast> broadcastByIdQuery;
    private final DeleteQuery<TPBroadcast> deleteBroadcastQuery;
    private final Query<TPBroadcastMember> membersQuery;
    private final Query<TPBroadcastMember> memberQuery;
    private final CountQuery<TPBroadcastMember> memberCountQuery;
    private final DeleteQuery<TPBroadcastMember> deleteMembersQuery;
    private final DeleteQuery<TPBroadcastMember> deleteMemberQuery;

    BroadcastsDAOImpl(Context context, DaoSession daoSession) {
        this.context = context;
        this.daoSession = daoSession;

        TPBroadcastDao tpBroadcastDao = daoSession.getTPBroadcastDao();
        // The null and 0 values are placeholders: each query's parameters follow the order of its
        // where conditions (0 organization rid, 1 broadcast id or rid, 2 user rid) and are set on
        // every call before running.
        broadcastByIdQuery =
                tpBroadcastDao.queryBuilder()
                        .where(TPBroadcastDao.Properties.OrgRid.eq((Object) null), TPBroadcastDao.Properties.Id.eq((Object) null))
                        .build();
        deleteBroadcastQuery =
                tpBroadcastDao.queryBuilder()
                        .where(TPBroadcastDao.Properties.OrgRid.eq((Object) null), TPBroadcastDao.Properties.Id.eq((Object) null))
                        .buildDelete();

        TPBroadcastMemberDao tpBroadcastMemberDao = daoSession.getTPBroadcastMemberDao();
        membersQuery =
                tpBroadcastMemberDao.queryBuilder()
                        .where(TPBroadcastMemberDao.Properties.OrgRid.eq(0), TPBroadcastMemberDao.Properties.BroadcastRid.eq(0))
                        .build();
        memberQuery =
                tpBroadcastMemberDao.queryBuilder()
                        .where(TPBroadcastMemberDao.Properties.OrgRid.eq(0),
                                TPBroadcastMemberDao.Properties.BroadcastRid.eq(0),
                                TPBroadcastMemberDao.Properties.UserRid.eq(0))
                        .build();
        memberCountQuery =
                tpBroadcastMemberDao.queryBuilder()
                        .where(TPBroadcastMemberDao.Properties.OrgRid.eq(0), TPBroadcastMemberDao.Properties.BroadcastRid.eq(0))
                        .buildCount();
        deleteMembersQuery =
                daoSession.getTPBroadcastMemberDao().queryBuilder()
                        .where(TPBroadcastMemberDao.Properties.OrgRid.eq(0), TPBroadcastMemberDao.Properties.BroadcastRid.eq(0)).buildDelete();
        deleteMemberQuery =
                daoSession.getTPBroadcastMemberDao().queryBuilder()
                        .where(TPBroadcastMemberDao.Properties.OrgRid.eq(0), TPBroadcastMemberDao.Properties.BroadcastRid.eq(0),
                                TPBroadcastMemberDao.Properties.UserRid.eq(0)).buildDelete();
    }

    /**
     * A null rid returns null without querying; otherwise unique() gives the one matching row or
     * null.
     */
    @Override
    public Broadcast getBroadcast(int orgRid, Integer rid) {
        if (rid == null) return null;
        Query<TPBroadcast> query = broadcastByIdQuery.forCurrentThread();
        query.setParameter(0, orgRid);
        query.setParameter(1, (int) rid);
        return query.unique();
    }

    /**
     * Looks the broadcast up by its own rid, and a null rid finds nothing, so the broadcast is
     * inserted. An existing row is overwritten with the passed object and its rid returned; a new
     * row returns the inserted row id narrowed to int, so 7L becomes 7.
     */
    @Override
    public Integer saveBroadcast(int orgRid, Broadcast broadcast) {
        if (broadcast == null) return null;
        TPBroadcast tpBroadcast = (TPBroadcast) getBroadcast(orgRid, broadcast.getRid());
        if (tpBroadcast != null) {
            daoSession.getTPBroadcastDao().update((TPBroadcast) broadcast);
            return broadcast.getRid();
        } else {
            long tpBroadcastId = daoSession.getTPBroadcastDao().insert(((TPBroadcast) broadcast));
            return (int) tpBroadcastId;
        }
    }

    @Override
    public void updateBroadcast(Broadcast broadcast) {
        daoSession.getTPBroadcastDao().update((TPBroadcast) broadcast);
    }

    /**
     * The rid arrives as a Long and is bound as parameter 1; matching rows are removed without
     * detaching entities already loaded in the session.
     */
    @Override
    public void deleteBroadcast(int orgRid, Long rid) {
        DeleteQuery<TPBroadcast> query = deleteBroadcastQuery.forCurrentThread();
        query.setParameter(0, orgRid);
        query.setParameter(1, rid);
        query.executeDeleteWithoutDetachingEntities();
    }

    /**
     * A null broadcast is logged and ignored. Each user becomes a new member row with no lookup
     * for an existing one, all inserted in one transaction unless the list is empty. The count is
     * refreshed in any case: a broadcast with 2 members given 3 users ends with participantsCount
     * 5.
     */
    @Override
    public void addMembers(Broadcast broadcast, List<User> users) {
        if (broadcast == null) {
            if (LogConstants.WARN) {
                Log.w("BroadcastsDAO", "TPBroadcast is null");
            }
            return;
        }

        int orgRid = broadcast.getOrgRid();
        List<TPBroadcastMember> members = new ArrayList<>();
        for (User user : users) {
            TPBroadcastMember member = new TPBroadcastMember();
            member.setOrgRid(orgRid);
            member.setBroadcastRid(broadcast.getRid());
            member.setUserRid(user.getRid());
            members.add(member);
        }

        if (!members.isEmpty()) {
            daoSession.getTPBroadcastMemberDao().insertInTx(members);
        }
        broadcast.setParticipantsCount(countMembers(orgRid, broadcast.getRid()));
        updateBroadcast(broadcast);
    }


    /**
     * Either rid being 0 returns 0 without a query; otherwise the long row count is narrowed to
     * int.
     */
    public int countMembers(int orgRid, int broadcastRid) {
        if (orgRid == 0 || broadcastRid == 0) return 0;
        CountQuery<TPBroadcastMember> query = memberCountQuery.forCurrentThread();
        query.setParameter(0, orgRid);
        query.setParameter(1, broadcastRid);
        return (int)query.count();
    }


    /**
     * Copying into a new ArrayList turns the List<TPBroadcastMember> result into a
     * List<BroadcastMember>.
     */
    @Override
    public List<BroadcastMember> getBroadcastMembers(int orgRid, int broadcastRid) {

        Query<TPBroadcastMember> query = membersQuery.forCurrentThread();
        query.setParameter(0, orgRid);
        query.setParameter(1, broadcastRid);
        return new ArrayList<>(query.list());

    }

    /**
     * Matches all three rids; unique() yields null when the user is not a member.
     */
    public BroadcastMember getMember(int orgRid, int broadcastRid, int userRid) {

        Query<TPBroadcastMember> query = memberQuery.forCurrentThread();
        query.setParameter(0, orgRid);
        query.setParameter(1, broadcastRid);
        query.setParameter(2, userRid);
        return query.unique();
    }


    /**
     * Zero rids and an unknown broadcast return early, the latter with a warning. The delete
     * matches organization, broadcast and user, and the count is recomputed and saved even when no
     * row was deleted.
     */
    @Override
    public void removeMember(int orgRid, int broadcastRid, int userRid) {
        if (orgRid == 0 || broadcastRid == 0) return;


        Broadcast broadcast = getBroadcast(orgRid, broadcastRid);
        if (broadcast == null) {
            if (LogConstants.WARN) {
                Log.w("BroadcastsDAO", "TPBroadcast not found: " + broadcastRid);
            }
            return;
        }

        DeleteQuery<TPBroadcastMember> builder = deleteMemberQuery.forCurrentThread();
        builder.setParameter(0, orgRid);
        builder.setParameter(1, broadcastRid);
        builder.setParameter(2, userRid);
        builder.executeDeleteWithoutDetachingEntities();

        broadcast.setParticipantsCount(countMembers(orgRid, broadcastRid));
        updateBroadcast(broadcast);
    }

    /**
     * Same guards as removeMember. A user already in the broadcast leaves everything untouched,
     * participantsCount included; only a newly inserted row triggers the recount and
     * updateBroadcast.
     */
    @Override
    public void addMember(int orgRid, int broadcastRid, int userRid) {
        if (orgRid == 0 || broadcastRid == 0) return;

        Broadcast broadcast = getBroadcast(orgRid, broadcastRid);
        if (broadcast == null) {
            if (LogConstants.WARN) {
                Log.w("BroadcastsDAO", "TPBroadcast not found: " + broadcastRid);
            }
            return;
        } else {
            BroadcastMember dbM = getMember(orgRid, broadcastRid, userRid);
            if (dbM == null) {
                BroadcastMember member = new TPBroadcastMember();
                member.setBroadcastRid(broadcastRid);
                member.setOrgRid(orgRid);
                member.setUserRid(userRid);
                daoSession.getTPBroadcastMemberDao().insertOrReplace((TPBroadcastMember)member);
                broadcast.setParticipantsCount(countMembers(orgRid, broadcastRid));
                updateBroadcast(broadcast);
            }
        }
    }

}
