/*
 * Stores and looks up conversation rows through a greenDAO session, keyed by organization id and
 * peer rid. The constructor builds the select and delete queries once with null placeholders. Each
 * method takes a per-thread copy with forCurrentThread and fills the parameters by position, with
 * index 0 always holding the organization id. When a message arrives, updateConversation either
 * applies it to an existing conversation, clears one, or inserts a new row through
 * getConversationAt. Every Conversation passed in is cast to TPConversation, so any other
 * implementation makes the cast throw.
 */
package com.cyroro.im.sdk.dao;

import android.util.Log;

import com.cyroro.im.db.DaoSession;
import com.cyroro.im.db.TPConversation;
import com.cyroro.im.db.TPConversationDao;
import com.cyroro.im.db.TPMessage;
import com.cyroro.im.db.peer.TPPeerRid;
import com.cyroro.im.log.LogConstants;
import com.cyroro.im.model.conversation.Conversation;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.peer.Chat;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.model.peer.Role;
import com.cyroro.im.sdk.dao.util.PeerUtil;

import de.greenrobot.dao.query.AbstractDeleteQuery;
import de.greenrobot.dao.query.AbstractSelectQuery;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.TPQueryBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class ConversationsDAOImpl implements ConversationsDAO {

    private final DaoSession daoSession;

    /**
     * Template for matching one row by organization id (parameter 0) and peer rid (parameter 1).
     */
    private final AbstractSelectQuery<TPConversation> peerQuery;

    private final Query<TPConversation> recentQuery;
    /**
     * The limit(0) is a placeholder. greenDAO only lets setLimit be called on a query whose
     * builder set a limit, and findConversationPage relies on that.
     */
    private final Query<TPConversation> pagedQuery;
    /**
     * The Date given to lt here is only a placeholder. Every call replaces it through parameter 1,
     * so rows must have a LastMsgDate strictly earlier than the caller's date.
     */
    private final Query<TPConversation> sinceDateQuery;
    private final AbstractDeleteQuery<TPConversation> deletePeerQuery;

    ConversationsDAOImpl(DaoSession daoSession) {
        this.daoSession = daoSession;
        this.peerQuery = TPQueryBuilder.create(daoSession.getTPConversationDao()).where(
                TPConversationDao.Properties.OrganizationId.eq((Object) null),
                TPConversationDao.Properties.PeerRid.eq((Object) null)).build();
        this.recentQuery = daoSession.getTPConversationDao().queryBuilder().where(TPConversationDao.Properties.OrganizationId.eq((Object) null)).orderAsc(TPConversationDao.Properties.LastMsgDate).build();
        this.pagedQuery = daoSession.getTPConversationDao().queryBuilder().where(TPConversationDao.Properties.OrganizationId.eq((Object) null)).orderAsc(TPConversationDao.Properties.LastMsgDate).limit(0).build();
        this.sinceDateQuery = daoSession.getTPConversationDao().queryBuilder().where(TPConversationDao.Properties.OrganizationId.eq((Object) null)
                , TPConversationDao.Properties.LastMsgDate.lt(new Date())
        ).orderAsc(TPConversationDao.Properties.LastMsgDate).limit(0).build();
        this.deletePeerQuery = TPQueryBuilder.create(daoSession.getTPConversationDao()).where(
                TPConversationDao.Properties.OrganizationId.eq((Object) null),
                TPConversationDao.Properties.PeerRid.eq((Object) null)).buildDelete();
    }


    @Override
    public List<Conversation> findConversations(int organizationId) {
        // forCurrentThread hands out a copy bound to this thread, so setting parameters cannot
        // clash with other threads sharing the template.
        Query<TPConversation> byPeerTypeQuery = recentQuery.forCurrentThread();
        byPeerTypeQuery.setParameter(0, organizationId);
        // Rows come back ordered by LastMsgDate ascending, so the oldest activity is first.
        return (List<Conversation>) (List) byPeerTypeQuery.list();
    }

    @Override
    public List<Conversation> findConversationPage(int organizationId, int limit) {
        Query<TPConversation> byPeerTypeQuery = pagedQuery.forCurrentThread();
        byPeerTypeQuery.setParameter(0, organizationId);
        // With limit 20, the result is the 20 conversations of that organization with the earliest
        // LastMsgDate.
        byPeerTypeQuery.setLimit(limit);
        return (List<Conversation>) (List) byPeerTypeQuery.list();
    }

    @Override
    public List<Conversation> findConversationsBefore(int organizationId, Date startDate, Integer limit) {
        Query<TPConversation> q = sinceDateQuery.forCurrentThread();
        q.setParameter(0, organizationId);
        q.setParameter(1, startDate);
        q.setLimit(limit);
        // A conversation whose LastMsgDate equals startDate is left out, because the comparison is
        // strict.
        return new ArrayList<Conversation>(q.list());
    }

    @Override
    public Conversation findConversationByPeer(Peer peer) {
        Conversation result;
        try {
            // Any Throwable, including one raised while converting the peer to a rid, is logged
            // and turns into a null result.
            result = findConversation(peer.getOrganizationId(), PeerUtil.toPeerRid(peer));
        } catch (Throwable th) {
            Log.e(TAG, th.getMessage(), th);
            result = null;
        }

        return result;
    }

    @Override
    public Conversation findConversation(int organizationId, PeerRid peerRid) {
        Conversation result = null;
        try {
            AbstractSelectQuery<TPConversation> query = peerQuery.forCurrentThread();
            query.setParameter(0, organizationId);
            query.setParameter(1, peerRid);
            // unique returns null when no row matches and throws when more than one matches. That
            // exception is caught below, so the caller sees null in both cases.
            result = query.unique();
        } catch (Throwable th) {
            Log.e(TAG, th.getMessage(), th);
        }

        return result;
    }

    @Override
    public void deleteConversationByPeer(Peer peer) {
        try {
            TPPeerRid peerRid = PeerUtil.toPeerRid(peer);
            AbstractDeleteQuery<TPConversation> query = deletePeerQuery.forCurrentThread();
            query.setParameter(0, peer.getOrganizationId());
            query.setParameter(1, peerRid);
            // The rows are deleted in SQL only. Entities already loaded into the session's
            // identity scope stay attached, so cached copies can outlive the deleted rows.
            query.executeDeleteWithoutDetachingEntities();
        } catch (Throwable th) {
            Log.e(TAG, th.getMessage(), th);
        }
    }

    @Override
    public void deleteConversation(int organizationId, PeerRid peerRid) {
        try {
            AbstractDeleteQuery<TPConversation> query = deletePeerQuery.forCurrentThread();
            query.setParameter(0, organizationId);
            query.setParameter(1, peerRid);
            query.executeDeleteWithoutDetachingEntities();
        } catch (Throwable th) {
            Log.e(TAG, th.getMessage(), th);
        }
    }

    @Override
    public void saveConversation(Conversation conv) {
        if (conv != null) {
            // update writes by primary key, so the conversation must already exist as a row.
            daoSession.getTPConversationDao().update((TPConversation) conv);
        }
    }

    @Override
    public void saveConversations(List<Conversation> convList) {
        if (convList != null && !convList.isEmpty()) {
            // updateInTx writes the whole list in one transaction.
            daoSession.getTPConversationDao().updateInTx((Iterable<TPConversation>) (Iterable) convList);
        }
    }

    @Override
    public Conversation updateConversation(Peer peer, TPMessage message, Conversation currentConv) {

        Conversation result = null;

        // There are four cases. With a current conversation and a message, the message is applied.
        // With only a current conversation, it is cleared. With only a message, a new row may be
        // inserted. With neither, the method returns null.
        if (currentConv != null && message != null) {
            applyMessageToConversation(message, currentConv);
            result = currentConv;
        } else if (currentConv != null) {
            clearConversation(currentConv);
            result = currentConv;
        } else if (message != null) {
            if (peer instanceof Chat) {
                Chat ch = (Chat) peer;
                // A Chat or Channel peer with a null, UNKNOWN or OUTSIDER role gets no
                // conversation row, and the method returns null. Peers of any other type always
                // get one.
                if (ch.getRole() != null && ch.getRole() != Role.UNKNOWN && ch.getRole() != Role.OUTSIDER) {
                    result = getConversationAt(peer.getOrganizationId(), message.getToRid(), message.getRid(), message.getDate());
                }
            } else if (peer instanceof Channel) {
                Channel ch = (Channel) peer;
                if (ch.getRole() != null && ch.getRole() != Role.UNKNOWN && ch.getRole() != Role.OUTSIDER) {
                    result = getConversationAt(peer.getOrganizationId(), message.getToRid(), message.getRid(), message.getDate());
                }
            } else {
                result = getConversationAt(peer.getOrganizationId(), message.getToRid(), message.getRid(), message.getDate());
            }
        }
        return result;
    }

    public void applyMessageToConversation(TPMessage lastMsg, Conversation mes) {

        if (mes != null) {
            try {
                mes.setLastMsgRid(lastMsg.getRid());
                // The date is set on a first message. If a date is already set, a broadcast sent
                // by this user leaves it unchanged, while every other message overwrites it. For
                // example, an existing conversation receiving someone else's broadcast takes that
                // broadcast's date.
                if (mes.getLastMsgDate() == null) {
                    mes.setLastMsgDate(lastMsg.getDate());
                } else if (lastMsg.isBroadcast() && lastMsg.getMine()) {
                    // do nothing
                } else if (!lastMsg.isBroadcast()) {
                    mes.setLastMsgDate(lastMsg.getDate());
                } else {
                    mes.setLastMsgDate(lastMsg.getDate());
                }
                // The display date follows every applied message, even when LastMsgDate was left
                // unchanged above.
                mes.setDisplayMsgDate(lastMsg.getDate());
                daoSession.getTPConversationDao().update((TPConversation) mes);

            } catch (Throwable th) {
                // Failures are swallowed, and the in-memory conversation may already hold the new
                // rid while the row was not updated. They are logged only when LogConstants.ERROR is
                // set.
                if (LogConstants.ERROR)
                    Log.e(TAG, th.getMessage(), th);
            }
        }
    }

    @Override
    public Conversation getConversationAt(int organizationId, PeerRid peerRid, Integer msgRid, Date msgDate) {

        // A new row is built from the target peer rid and the message's rid and date, then
        // inserted rather than updated. Calling this twice for the same peer therefore adds two
        // rows, and a later findConversation on that peer would then fail uniqueness and return
        // null.
        TPConversation tpConversation = new TPConversation();
        tpConversation.setPeerRid((TPPeerRid) peerRid);
        tpConversation.setLastMsgRid(msgRid);
        tpConversation.setLastMsgDate(msgDate);
        tpConversation.setOrganizationId(organizationId);
        daoSession.getTPConversationDao().insert(tpConversation);
        return tpConversation;
    }

    @Override
    public void deleteConversationList(List<Conversation> DBConversationList) {
        if (DBConversationList != null && DBConversationList.size() > 0) {
            daoSession.getTPConversationDao().insertInTx((Iterable<TPConversation>) (Iterable) DBConversationList);
        }
    }

    @Override
    public void deleteConversations(int organizationId) {

        // A fresh delete query is built on each call, keyed only by organization id, so every
        // conversation of that organization is removed. Cached entities are kept attached, as in
        // deleteConversation.
        daoSession.getTPConversationDao().queryBuilder()
                .where(TPConversationDao.Properties.OrganizationId.eq(organizationId))
                .buildDelete().forCurrentThread()
                .executeDeleteWithoutDetachingEntities();
    }

    private void clearConversation(Conversation conv) {
        if (conv != null) {
            // The entity is reset in memory and then written back, so the row remains but holds
            // the cleared values.
            conv.clear();
            daoSession.getTPConversationDao().update((TPConversation) conv);
        }
    }


}
