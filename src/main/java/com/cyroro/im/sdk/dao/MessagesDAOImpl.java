/*
 * Stores, looks up and updates messages in a local greenDAO database, filtering by organization id
 * and, in most queries, by the rid of the conversation a message belongs to. The constructor
 * prebuilds most queries once. Each method takes a copy for the calling thread with
 * forCurrentThread, overwrites the placeholder values by position and runs it. Server TL messages
 * become TPMessage rows through fillMessage and its per-subtype fillers. Outgoing messages are
 * assembled by the create methods on top of fillPeerFields and stored at once. Many methods catch
 * every Throwable and return null, an empty list or zero, so a failure looks like missing data to
 * callers.
 */
package com.cyroro.im.sdk.dao;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.cyroro.im.db.DaoSession;
import com.cyroro.im.db.TPMessage;
import com.cyroro.im.db.TPMessageDao;
import com.cyroro.im.db.peer.TPChannelRid;
import com.cyroro.im.db.peer.TPPeerRid;
import com.cyroro.im.db.peer.TPSignedChannelRid;
import com.cyroro.im.db.peer.TPUserRid;
import com.cyroro.im.java.tl.api.models.TLMessage;
import com.cyroro.im.java.tl.api.models.TLMessageAction;
import com.cyroro.im.java.tl.api.models.TLMessageEmpty;
import com.cyroro.im.java.tl.api.models.TLMessageForwarded;
import com.cyroro.im.java.tl.api.models.TLMessageImpl;
import com.cyroro.im.java.tl.api.models.TLMessageMedia;
import com.cyroro.im.java.tl.api.models.TLMessageMediaWebPage;
import com.cyroro.im.java.tl.api.models.TLMessageReply;
import com.cyroro.im.java.tl.api.models.TLMessageService;
import com.cyroro.im.java.tl.api.models.TLPeer;
import com.cyroro.im.java.tl.api.models.TLSenderId;
import com.cyroro.im.log.LogConstants;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.account.UserLink;
import com.cyroro.im.model.message.media.webpage.WebPage;
import com.cyroro.im.model.message.media.webpage.WebPageImpl;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.sdk.dao.util.MessageActionUtil;
import com.cyroro.im.sdk.dao.util.MessageUtil;
import com.cyroro.im.sdk.dao.util.PeerUtil;
import com.cyroro.im.sdk.util.MediaUtils;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.AbstractDeleteQuery;
import de.greenrobot.dao.query.AbstractQueryBuilder;
import de.greenrobot.dao.query.AbstractSelectQuery;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.TPQueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Package-private. All reads and writes go through the one DaoSession passed in, and accountDAO is
 * consulted only when an outgoing message needs its sender rid.
 */
class MessagesDAOImpl implements MessagesDAO {
    private static final String TAG = "MessagesDAO";

    private final Context context;
    private final DaoSession daoSession;
    /**
     * Read only by resolveFromRid, to find the user link of the organization a message is sent
     * from.
     */
    private final AccountDAO accountDAO;

    private final Query<TPMessage> incomingPendingQuery;
    /**
     * Parameter 0 is the organization id. The two excluded states and the not-mine condition are
     * never overwritten, so they keep their built values, and rows come back oldest first by date.
     */
    private final Query<TPMessage> incomingPendingByOrganizationQuery;
    /**
     * Parameters by position are organization, conversation rid and rid. findLastPending leaves
     * the rid at 0, which matches messages stamped by fillPeerFields, and takes only the newest of
     * them by date.
     */
    private final AbstractSelectQuery<TPMessage> pendingLastQuery;
    /**
     * Only parameter 0, the organization, is replaced. The whereOr pair keeps states 4 and 5, so
     * the query spans every conversation of the organization.
     */
    private final Query<TPMessage> stateQuery;
    private final AbstractSelectQuery<TPMessage> lowestRidQuery;
    /**
     * Ordered by rid rather than date, so the single row returned is the one with the largest rid
     * in the conversation.
     */
    private final AbstractSelectQuery<TPMessage> highestRidQuery;
    /**
     * Works like highestRidQuery but skips rows of types 12 and 11. Only organization and
     * conversation are replaced at run time.
     */
    private final AbstractSelectQuery<TPMessage> lastExcludingTypesQuery;
    /**
     * Parameter 2 is the rid bound and is inclusive (le). States 7 and 8 stay fixed, so
     * setMessagesAsRead only touches rows still in those two states.
     */
    private final AbstractSelectQuery<TPMessage> unreadMessagesQuery;
    /**
     * Despite the rid in the name, rows are ordered by date, with rid only breaking ties. The
     * limit of 0 is replaced on each call.
     */
    private final AbstractSelectQuery<TPMessage> latestByRidQuery;
    private final AbstractSelectQuery<TPMessage> earliestByRidQuery;
    /**
     * Parameter 2 is an exclusive upper rid bound (lt), so the anchor message itself is never
     * returned. Results are newest first by date, then rid.
     */
    private final AbstractSelectQuery<TPMessage> latestPeerQuery;
    /**
     * Mirror of latestPeerQuery, with an exclusive lower rid bound (gt) and oldest-first order, so
     * callers reverse the list to get newest first.
     */
    private final AbstractSelectQuery<TPMessage> earliestPeerQuery;
    private final AbstractSelectQuery<TPMessage> notMineQuery;
    /**
     * Takes four parameters in order: organization, conversation rid, message rid and sender rid.
     * Used to recognise a server message that is already stored.
     */
    private final AbstractSelectQuery<TPMessage> byRidAndSenderQuery;
    /**
     * Matches on organization and randomId only, not on conversation, so the random id has to be
     * distinct within an organization for unique() to succeed.
     */
    private final Query<TPMessage> byRandomIdQuery;
    private final AbstractSelectQuery<TPMessage> byRidQuery;
    /**
     * Finds every message in the organization that points at one media rid, regardless of
     * conversation.
     */
    private final AbstractSelectQuery<TPMessage> byMediaRidQuery;
    /**
     * Uses the fixed type set {5, 51} and five fixed states. The first three parameters are
     * organization, conversation and an exclusive upper rid bound.
     */
    private final AbstractSelectQuery<TPMessage> photoTypesDescQuery;
    private final AbstractSelectQuery<TPMessage> photoTypesAscQuery;
    /**
     * Deletes every stored message of one conversation in one organization.
     */
    private final AbstractDeleteQuery<TPMessage> deletePeerQuery;
    /**
     * The rid bound is inclusive: a value of 500 removes rid 500 and everything below it in that
     * conversation.
     */
    private final AbstractDeleteQuery<TPMessage> deleteRidQuery;

    /**
     * Builds the reusable queries once. greenDAO binds a built query to the thread that built it,
     * which is why every method below calls forCurrentThread before setParameter instead of using
     * these fields directly.
     */
    MessagesDAOImpl(Context context, DaoSession daoSession, AccountDAO accountDAO) {
        this.context = context;
        this.daoSession = daoSession;
        this.accountDAO = accountDAO;

        // Parameter values below are placeholders, replaced before each query run
        incomingPendingQuery = daoSession.getTPMessageDao().queryBuilder()
                .where(TPMessageDao.Properties.State.notEq(9),
                        new WhereCondition[]{TPMessageDao.Properties.State.notEq(10),
                                TPMessageDao.Properties.Mine.eq(false)})
                .orderAsc(new Property[]{TPMessageDao.Properties.Date})
                .build();

        incomingPendingByOrganizationQuery = daoSession.getTPMessageDao().queryBuilder()
                .where(TPMessageDao.Properties.OrganizationId.eq(-1),
                        new WhereCondition[]{TPMessageDao.Properties.State.notEq(9),
                                TPMessageDao.Properties.State.notEq(10),
                                TPMessageDao.Properties.Mine.eq(false)})
                .orderAsc(new Property[]{TPMessageDao.Properties.Date})
                .build();


        // The conditions are passed as one list, and their positions become the setParameter
        // indices used later: 0 is organization, 1 is conversation rid, 2 is rid.
        pendingLastQuery = TPQueryBuilder.create(daoSession.getTPMessageDao())
                .where(TPMessageDao.Properties.OrganizationId.eq((Object) null),
                        TPMessageDao.Properties.ToRid.eq((Object) null),
                        TPMessageDao.Properties.Rid.eq(0))
                .orderDesc(TPMessageDao.Properties.Date)
                .limit(1)
                .build();

        stateQuery = daoSession.getTPMessageDao().queryBuilder()
                .where(TPMessageDao.Properties.OrganizationId.eq((Object) null), new WhereCondition[0])
                .whereOr(TPMessageDao.Properties.State.eq(4), TPMessageDao.Properties.State.eq(5), new WhereCondition[0])
                .build();

        lowestRidQuery = TPQueryBuilder.create(daoSession.getTPMessageDao())
                .where(TPMessageDao.Properties.OrganizationId.eq((Object) null),
                        TPMessageDao.Properties.ToRid.eq((Object) null))
                .orderAsc(new Property[]{TPMessageDao.Properties.Rid})
                .limit(1)
                .build();

        highestRidQuery = TPQueryBuilder.create(daoSession.getTPMessageDao())
                .where(TPMessageDao.Properties.OrganizationId.eq((Object) null),
                        TPMessageDao.Properties.ToRid.eq((Object) null))
                .orderDesc(TPMessageDao.Properties.Rid)
                .limit(1)
                .build();

        lastExcludingTypesQuery = TPQueryBuilder.create(daoSession.getTPMessageDao())
                .where(TPMessageDao.Properties.OrganizationId.eq((Object) null),
                        TPMessageDao.Properties.ToRid.eq((Object) null),
                        TPMessageDao.Properties.Type.notEq(12),
                        TPMessageDao.Properties.Type.notEq(11))
                .orderDesc(TPMessageDao.Properties.Rid)
                .limit(1)
                .build();

        unreadMessagesQuery = TPQueryBuilder.create(daoSession.getTPMessageDao())
                .where(TPMessageDao.Properties.OrganizationId.eq((Object) null),
                        TPMessageDao.Properties.ToRid.eq((Object) null),
                        TPMessageDao.Properties.Rid.le(1),
                        TPMessageDao.Properties.State.in(new Object[]{7, 8}))
                .build();

        // limit(0) only reserves a LIMIT slot. greenDAO accepts setLimit at run time only on
        // queries whose builder declared a limit, and the callers set the real value.
        latestByRidQuery = TPQueryBuilder.create(daoSession.getTPMessageDao())
                .where(TPMessageDao.Properties.OrganizationId.eq((Object) null),
                        TPMessageDao.Properties.ToRid.eq((Object) null))
                .limit(0)
                .orderDesc(TPMessageDao.Properties.Date, TPMessageDao.Properties.Rid)
                .build();

        earliestByRidQuery = TPQueryBuilder.create(daoSession.getTPMessageDao())
                .where(TPMessageDao.Properties.OrganizationId.eq((Object) null),
                        TPMessageDao.Properties.ToRid.eq((Object) null))
                .limit(0)
                .orderAsc(TPMessageDao.Properties.Date, TPMessageDao.Properties.Rid)
                .build();

        latestPeerQuery = TPQueryBuilder.create(daoSession.getTPMessageDao())
                .where(TPMessageDao.Properties.OrganizationId.eq((Object) null),
                        TPMessageDao.Properties.ToRid.eq((Object) null),
                        TPMessageDao.Properties.Rid.lt(1))
                .limit(0)
                .orderDesc(TPMessageDao.Properties.Date, TPMessageDao.Properties.Rid)
                .build();

        earliestPeerQuery = TPQueryBuilder.create(daoSession.getTPMessageDao())
                .where(TPMessageDao.Properties.OrganizationId.eq((Object) null),
                        TPMessageDao.Properties.ToRid.eq((Object) null),
                        TPMessageDao.Properties.Rid.gt(1))
                .limit(0)
                .orderAsc(TPMessageDao.Properties.Date, TPMessageDao.Properties.Rid)
                .build();

        notMineQuery = TPQueryBuilder.create(daoSession.getTPMessageDao())
                .where(TPMessageDao.Properties.OrganizationId.eq((Object) null),
                        TPMessageDao.Properties.ToRid.eq((Object) null),
                        TPMessageDao.Properties.Mine.eq(false))
                .orderDesc(TPMessageDao.Properties.Rid)
                .limit(1)
                .build();

        byRidAndSenderQuery = TPQueryBuilder.create(daoSession.getTPMessageDao())
                .where(TPMessageDao.Properties.OrganizationId.eq((Object) null),
                        TPMessageDao.Properties.ToRid.eq((Object) null),
                        TPMessageDao.Properties.Rid.eq(1),
                        TPMessageDao.Properties.FromRid.eq((Object) null))
                .build();

        byRandomIdQuery = daoSession.getTPMessageDao().queryBuilder()
                .where(TPMessageDao.Properties.OrganizationId.eq((Object) null),
                        new WhereCondition[]{TPMessageDao.Properties.RandomId.eq(1)})
                .build();

        byRidQuery = TPQueryBuilder.create(daoSession.getTPMessageDao())
                .where(TPMessageDao.Properties.OrganizationId.eq((Object) null),
                        TPMessageDao.Properties.ToRid.eq((Object) null),
                        TPMessageDao.Properties.Rid.eq(1))
                .build();

        byMediaRidQuery = TPQueryBuilder.create(daoSession.getTPMessageDao())
                .where(TPMessageDao.Properties.OrganizationId.eq((Object) null),
                        TPMessageDao.Properties.MediaRid.eq((Object) null))
                .build();

        // Same filter as getOrderedIds, with the rid bound and limit as placeholders. The
        // ascending twin below uses a lower bound (gt) instead.
        photoTypesDescQuery = TPQueryBuilder.create(daoSession.getTPMessageDao())
                .where(TPMessageDao.Properties.OrganizationId.eq((Object) null),
                        TPMessageDao.Properties.ToRid.eq((Object) null),
                        TPMessageDao.Properties.Rid.lt(Integer.MAX_VALUE),
                        TPMessageDao.Properties.Type.in(new Object[]{5, 51}),
                        TPMessageDao.Properties.State.in(7, 8, 9, 10, 0))
                .limit(0)
                .orderDesc(TPMessageDao.Properties.Rid)
                .build();

        photoTypesAscQuery = TPQueryBuilder.create(daoSession.getTPMessageDao())
                .where(TPMessageDao.Properties.OrganizationId.eq((Object) null),
                        TPMessageDao.Properties.ToRid.eq((Object) null),
                        TPMessageDao.Properties.Rid.gt(0),
                        TPMessageDao.Properties.Type.in(new Object[]{5, 51}),
                        TPMessageDao.Properties.State.in(7, 8, 9, 10, 0))
                .limit(0)
                .orderAsc(new Property[]{TPMessageDao.Properties.Rid})
                .build();

        deletePeerQuery = TPQueryBuilder.create(daoSession.getTPMessageDao())
                .where(TPMessageDao.Properties.OrganizationId.eq((Object) null),
                        TPMessageDao.Properties.ToRid.eq((Object) null))
                .buildDelete();

        deleteRidQuery = TPQueryBuilder.create(daoSession.getTPMessageDao())
                .where(TPMessageDao.Properties.OrganizationId.eq((Object) null),
                        TPMessageDao.Properties.ToRid.eq((Object) null),
                        TPMessageDao.Properties.Rid.le(1))
                .buildDelete();
    }

    /**
     * Looks a message up by the random id it was given when created locally, and returns null when
     * none matches.
     */
    @Override
    public Message getMessageById(int organizationId, long randomId) {
        return findByRandomId(organizationId, randomId);
    }

    /**
     * randomId is the seqNum written by fillPeerFields. unique() throws when two rows match, and
     * nothing here catches it, so the exception reaches the caller.
     */
    public TPMessage findByRandomId(int organizationId, long randomId) {
        Query<TPMessage> query = byRandomIdQuery.forCurrentThread();
        query.setParameter(0, organizationId);
        query.setParameter(1, randomId);
        return query.unique();
    }

    /**
     * Primary-key lookup through the DAO; greenDAO returns null when no row has that id.
     */
    public TPMessage loadById(Long innerId) {
        return daoSession.getTPMessageDao().load(innerId);
    }

    /**
     * Returns the newest locally created message (rid 0) of a conversation, or null when there is
     * none or the query fails. The limit of 1 keeps unique() from ever seeing two rows.
     */
    @Override
    public Message findLastPending(int organizationId, PeerRid peerRid) {
        try {
            AbstractSelectQuery<TPMessage> query = pendingLastQuery.forCurrentThread();
            query.setParameter(0, organizationId);
            query.setParameter(1, peerRid);

            return query.unique();
        } catch (Throwable error) {
            TPLog.error(TAG, "[findLastPending] failed[%s]: %s, peerRid: %s", organizationId, error, peerRid);
        }

        return null;
    }

    @Override
    public Message getLatestMessage(Peer peer) {
        return findLastForPeer(peer);
    }

    /**
     * Converts the peer to its rid with PeerUtil and delegates. A failed conversion is logged and
     * gives null, the same as a failed or empty query.
     */
    public TPMessage findLastForPeer(Peer peer) {
        try {
            TPPeerRid peerRid = PeerUtil.toPeerRid(peer);
            return findLastByRid(peer.getOrganizationId(), peerRid);

        } catch (Throwable error) {
            TPLog.error(TAG, "[findLast] failed: %s, peer: %s", error, peer);
        }

        return null;
    }

    /**
     * "Last" here means largest rid, not latest date. A local message still at rid 0 is returned
     * only if no stored message of the conversation has a higher rid. Errors give null.
     */
    public TPMessage findLastByRid(int organizationId, PeerRid peerRid) {
        try {
            AbstractSelectQuery<TPMessage> query = highestRidQuery.forCurrentThread();
            query.setParameter(0, organizationId);
            query.setParameter(1, peerRid);

            return query.unique();
        } catch (Throwable error) {
            TPLog.error(TAG, "[findLast] failed[%s]: %s, peerRid: %s", organizationId, error, peerRid);
        }

        return null;
    }

    @Override
    public Message findMessage(Long innerId) {
        return loadById(innerId);
    }

    /**
     * Both overloads end in findMessageByRid; this one takes the organization and conversation rid
     * directly.
     */
    @Override
    public Message getMessageAt(int organizationId, PeerRid peerRid, int rid) {
        return findMessageByRid(organizationId, peerRid, rid);
    }

    @Override
    public Message getMessageAt(Peer peer, int rid) {
        return findMessageByPeer(peer, rid);
    }

    /**
     * Returns the message with the highest rid whose type is neither 12 nor 11, or null when none
     * exists or the lookup fails.
     */
    @Override
    public Message getLastMessageExcludingTypes(Peer peer) {
        try {
            TPPeerRid peerRid = PeerUtil.toPeerRid(peer);

            AbstractSelectQuery<TPMessage> query = lastExcludingTypesQuery.forCurrentThread();
            query.setParameter(0, peer.getOrganizationId());
            query.setParameter(1, peerRid);
            return query.unique();
        } catch (Throwable error) {
            if (LogConstants.DEBUG) Log.e(TAG, error.getMessage(), error);
        }

        return null;
    }

    /**
     * Only TPMessage instances are changed and written back. Any other Message is left untouched,
     * even in memory.
     */
    @Override
    public void updateMediaLocalUri(Message message, String localUri) {
        if (message instanceof TPMessage) {
            message.setMediaLocalUri(localUri);
            daoSession.getTPMessageDao().update((TPMessage) message);
        }
    }

    /**
     * Unlike most list methods here, a failure returns null rather than an empty list, so callers
     * must check for null.
     */
    @Override
    public List<Message> getMessagesInStates(int organizationId) {
        try {
            Query<TPMessage> query = stateQuery.forCurrentThread();

            query.setParameter(0, organizationId);

            return (List) query.list();
        } catch (Throwable error) {
            if (LogConstants.DEBUG) Log.e(TAG, error.getMessage(), error);
        }

        return null;
    }

    /**
     * Non-TPMessage arguments are ignored without error, and exceptions from the DAO are not
     * caught.
     */
    public void deleteMessage(Message message) {
        if (message instanceof TPMessage) {
            daoSession.getTPMessageDao().delete((TPMessage) message);
        }
    }

    /**
     * Returns incoming messages of the organization outside states 9 and 10, oldest first, or null
     * on failure.
     */
    @Override
    public List<Message> getPendingMessages(int organizationId) {
        try {
            Query<TPMessage> query = incomingPendingByOrganizationQuery.forCurrentThread();
            query.setParameter(0, organizationId);
            return (List) query.list();

        } catch (Throwable error) {
            if (LogConstants.DEBUG) Log.e(TAG, error.getMessage(), error);
        }

        return null;
    }

    /**
     * The sign of limit picks the end of the conversation. A positive value gives the newest limit
     * messages and a negative one the oldest |limit| messages; both come back newest first.
     */
    @Override
    public List<Message> getMessagesForPeer(Peer peer, int limit) {
        TPPeerRid peerRid = PeerUtil.toPeerRid(peer);
        return findRecentMessagesByRid(peer.getOrganizationId(), peerRid, limit);
    }

    /**
     * Pages around an anchor rid. With rid 100 and limit 20 it returns up to 20 messages with rid
     * below 100, newest first. With limit -20 it takes up to 20 with rid above 100, oldest first,
     * and then reverses them.
     */
    @Override
    public List<Message> getMessagesForPeerRange(Peer peer, int rid, int limit) {
        List<Message> messages;
        if (limit < 0) {
            messages = findEarliestMessages(peer, rid, Math.abs(limit));
            // The earliest query sorts ascending, so reversing gives both branches the same
            // newest-first order.
            Collections.reverse(messages);
        } else {
            messages = findLatestMessages(peer, rid, limit);
        }
        return messages;
    }

    /**
     * Failures are swallowed. Deleting without detaching leaves already loaded TPMessage objects
     * in greenDAO's session cache, so a load by primary key can still return them.
     */
    public void deletePeerMessages(Peer peer) {
        try {
            TPPeerRid peerRid = PeerUtil.toPeerRid(peer);
            AbstractDeleteQuery<TPMessage> query = deletePeerQuery.forCurrentThread();
            query.setParameter(0, peer.getOrganizationId());
            query.setParameter(1, peerRid);

            query.executeDeleteWithoutDetachingEntities();
        } catch (Throwable error) {
            if (LogConstants.DEBUG) Log.e(TAG, error.getMessage(), error);
        }
    }

    /**
     * Removes every message of the conversation with rid up to and including the given rid. Errors
     * are logged, not thrown.
     */
    @Override
    public void deleteMessages(int organizationId, PeerRid toRid, int rid) {
        try {
            AbstractDeleteQuery<TPMessage> query = deleteRidQuery.forCurrentThread();
            query.setParameter(0, organizationId);
            query.setParameter(1, toRid);
            query.setParameter(2, rid);

            query.executeDeleteWithoutDetachingEntities();

        } catch (Throwable error) {
            TPLog.error(TAG, "[deleteMessages] failed: %s", error);
        }
    }

    /**
     * Built on each call because the in() list varies in length. Returns null on failure, and
     * otherwise rows in whatever order the database yields.
     */
    @Override
    public List<Message> getMessagesByIds(int organizationId, PeerRid peerRid, List<Integer> ids) {
        List messages = null;
        try {
            messages = TPQueryBuilder.create(daoSession.getTPMessageDao())
                    .where(TPMessageDao.Properties.OrganizationId.eq(organizationId),
                            TPMessageDao.Properties.ToRid.eq(peerRid),
                            TPMessageDao.Properties.Rid.in(ids))
                    .list();
        } catch (Throwable error) {
            if (LogConstants.DEBUG) Log.e(TAG, error.getMessage(), error);
        }

        return messages;
    }

    /**
     * Converts a batch of server messages. A message already stored (same organization,
     * conversation, rid and sender) is returned as the stored row without changes, unless its type
     * is EMPTY_HIDDEN or EMPTY_DELETED, in which case it is left out of the result. New ones are
     * filled and inserted together.
     */
    List<Message> saveTlMessages(int organizationId, List<TLMessage> messages) {
        // Null and empty input both return an immutable empty list without touching the database.
        if (messages == null || messages.size() == 0) {

            return Collections.emptyList();
        }
        List<Message> newMessages = new ArrayList<>();
        TPMessageDao messageDao = daoSession.getTPMessageDao();

        List<TPMessage> batch = new ArrayList<>();
        for (TLMessage tlMessage : messages) {
            TPMessage existingMessage = findExistingMessage(organizationId, tlMessage);

            if (existingMessage != null) {
                switch (existingMessage.getType()) {
                    case EMPTY_HIDDEN:
                    case EMPTY_DELETED:
                        // Ignore update
                        break;
                    default:
                        newMessages.add(existingMessage);
                }
                // Any stored match skips the insert path, whether or not it was added to the
                // result.
                continue;
            }

            TPMessage message = new TPMessage();
            // A message that throws while being filled is skipped, so one malformed entry doesn't
            // stop the rest of the batch.
            try {
                fillMessage(organizationId, message, tlMessage);
                batch.add(message);
            } catch (Exception error) {
                if (LogConstants.DEBUG) {
                    TPLog.logException(TAG, error, "Can't fill message");
                }
            }
        }

        if (batch.size() > 0) {
            // All new rows go in one transaction. Stored matches come first in the returned list
            // and newly inserted ones after them.
            messageDao.insertInTx(batch);
            newMessages.addAll(batch);
        }

        return newMessages;
    }

    /**
     * Returns null for null input. Unlike saveTlMessages, exceptions from fillMessage or the
     * insert reach the caller, and no check for an existing copy is made.
     */
    TPMessage createAndInsertMessage(int organizationId, TLMessage tlMessage) {
        if (tlMessage == null) {
            return null;
        }

        TPMessage message = new TPMessage();
        fillMessage(organizationId, message, tlMessage);

        return storeMessage(organizationId, message);
    }

    @Override
    public TPMessage storeMessage(int organizationId, TPMessage message) {
        if (message == null) {
            return null;
        }

        TPMessageDao messageDao = daoSession.getTPMessageDao();
        messageDao.insert(message);

        return message;
    }

    /**
     * Refills every field from the server model and writes it back. A non-TPMessage is returned
     * unchanged and unsaved, and null input gives null.
     */
    Message updateFromTl(Message message, TLMessage parsedMsg) {
        if (parsedMsg == null) {
            return null;
        }

        if (message instanceof TPMessage) {
            fillMessage(message.getOrganizationId(), (TPMessage) message, parsedMsg);

            updateMessage(message);
        }

        return message;
    }

    /**
     * Returns null when there is no media or the message isn't a TPMessage. Otherwise it adjusts
     * the type, applies the media and saves.
     */
    Message updateMedia(Message message, TLMessageMedia media) {
        if (media == null || !(message instanceof TPMessage)) {
            return null;
        }

        // Should update type
        if (media instanceof TLMessageMediaWebPage) {
            // For example, a REPLY_TEXT message that gets web page media becomes REPLY_WEB_PAGE.
            // Types outside the three text kinds keep their value.
            if (message.getType() == Message.Type.TEXT) {
                message.setType(Message.Type.WEB_PAGE);
            } else if (message.getType() == Message.Type.FWD_TEXT) {
                message.setType(Message.Type.FWD_WEB_PAGE);
            } else if (message.getType() == Message.Type.REPLY_TEXT) {
                message.setType(Message.Type.REPLY_WEB_PAGE);
            }
        } else {
            // Any other media turns the three web page kinds back into their text kinds, for
            // example FWD_WEB_PAGE into FWD_TEXT.
            if (message.getType() == Message.Type.WEB_PAGE) {
                message.setType(Message.Type.TEXT);
            } else if (message.getType() == Message.Type.FWD_WEB_PAGE) {
                message.setType(Message.Type.FWD_TEXT);
            } else if (message.getType() == Message.Type.REPLY_WEB_PAGE) {
                message.setType(Message.Type.REPLY_TEXT);
            }
        }

        // Runs after the type change so the row saved below has both the new type and the new
        // media fields.
        MediaHelper.applyMedia(context, (TPMessage) message, media);
        updateMessage(message);

        return message;
    }

    /**
     * Returns null when rid, sender or peer is missing, so saveTlMessages always treats such
     * messages as new. Query failures also give null.
     */
    @Deprecated
    TPMessage findExistingMessage(int organizationId, TLMessage message) {
        TPMessage existingMessage = null;
        try {
            Integer rid = message.getRid();
            if (rid == null || message.getSender() == null || message.getPeer() == null) {
                return null;
            }

            final TLPeer peer = message.getPeer();

            int ridValue = rid;
            final TLSenderId sender = message.getSender();

            TPPeerRid peerRid = PeerUtil.toPeerRid(peer);
            TPPeerRid senderUserRid = PeerUtil.toPeerRid(sender);

            // The parameter order must match the conditions of byRidAndSenderQuery: organization,
            // conversation, rid, sender.
            AbstractSelectQuery<TPMessage> query = byRidAndSenderQuery.forCurrentThread();
            query.setParameter(0, organizationId);
            query.setParameter(1, peerRid);
            query.setParameter(2, ridValue);
            query.setParameter(3, senderUserRid);

            existingMessage = query.unique();
        } catch (Throwable error) {
            if (LogConstants.DEBUG) Log.e(TAG, error.getMessage(), error);
        }

        return existingMessage;
    }

    /**
     * Builds and immediately stores an outgoing text message. insertOrReplace overwrites a row
     * with the same key instead of rejecting it.
     */
    TPMessage createTextMessage(Peer toPeer, String text, Date date, long seqNum) {
        TPMessageDao messageDao = daoSession.getTPMessageDao();

        TPMessage message = new TPMessage();
        // fillPeerFields resets text to an empty string, so type and text must be set after it.
        fillPeerFields(message, toPeer, date, seqNum);

        message.setOrganizationId(toPeer.getOrganizationId());
        message.setType(Message.Type.TEXT);
        message.setText(text);

        messageDao.insertOrReplace(message);

        return message;
    }

    /**
     * Same as createTextMessage, plus the rid of the message being replied to.
     */
    TPMessage createReplyMessage(Peer toPeer, int replyToRid, String text, Date date, long seqNum) {
        TPMessageDao messageDao = daoSession.getTPMessageDao();

        TPMessage message = new TPMessage();
        fillPeerFields(message, toPeer, date, seqNum);

        message.setOrganizationId(toPeer.getOrganizationId());
        message.setType(Message.Type.REPLY_TEXT);
        message.setText(text);
        message.setReplyToRid(replyToRid);

        messageDao.insertOrReplace(message);

        return message;
    }

    TPMessage createReplyWebPageMessage(Peer toPeer, int replyToRid, String text, WebPage webPage, Date date, long seqNum) {
        TPMessageDao messageDao = daoSession.getTPMessageDao();

        TPMessage message = new TPMessage();
        fillPeerFields(message, toPeer, date, seqNum);

        message.setOrganizationId(toPeer.getOrganizationId());
        message.setType(Message.Type.REPLY_WEB_PAGE);
        message.setText(text);
        message.setReplyToRid(replyToRid);

        attachWebPage(message, webPage);

        return message;
    }

    /**
     * Copies the web page's rid into the media fields and, for WebPageImpl only, its images,
     * description, title and link; other WebPage types get just the rid. The message is stored
     * either way.
     */
    @Override
    public void attachWebPage(TPMessage message, WebPage webPage) {
        if (webPage != null) {
            message.setMediaRid(webPage.getRid());
            if (webPage instanceof WebPageImpl) {
                // Image fields are stored as strings and stay null when the page has no such
                // image.
                message.setMediaThumbUri(((WebPageImpl) webPage).getThumbImage() != null ? ((WebPageImpl) webPage).getThumbImage().toString() : null);
                message.setMediaCachedUri(((WebPageImpl) webPage).getSmallImage() != null ? ((WebPageImpl) webPage).getSmallImage().toString() : null);
                message.setMediaDescription(((WebPageImpl) webPage).getDescription());
                message.setMediaName(((WebPageImpl) webPage).getTitle());
                message.setMediaLink(((WebPageImpl) webPage).getUrl());
            }
        }

        daoSession.getTPMessageDao().insertOrReplace(message);
    }

    /**
     * The first matching subtype wins. Any other TLMessage subtype leaves the message with only
     * its organization id set.
     */
    private void fillMessage(int organizationId, TPMessage message, TLMessage tlMessage) {
        message.setOrganizationId(organizationId);

        if (tlMessage instanceof TLMessageImpl) {
            fillFromImpl(message, (TLMessageImpl) tlMessage);
        } else if (tlMessage instanceof TLMessageEmpty) {
            fillFromEmpty(message, (TLMessageEmpty) tlMessage);
        } else if (tlMessage instanceof TLMessageService) {
            fillFromService(message, (TLMessageService) tlMessage);
        } else if (tlMessage instanceof TLMessageForwarded) {
            fillFromForwarded(message, (TLMessageForwarded) tlMessage);
        } else if (tlMessage instanceof TLMessageReply) {
            fillFromReply(message, (TLMessageReply) tlMessage);
        }
    }

    /**
     * Text, edit flag and broadcast flag come from the server model. Media fields are filled only
     * when the server sent media, so a refilled message without media keeps the media fields it
     * already had.
     */
    private void fillFromImpl(TPMessage message, TLMessageImpl parsed) {
        fillCommonFields(message, parsed);
        message.setText(parsed.getMessage());
        message.setEdited(parsed.getEdited());
        message.isBroadcast(parsed.getBroadcast().booleanValue());

        TLMessageMedia media = parsed.getMedia();
        if (media != null) {
            MediaHelper.applyMedia(context, message, media);
        }
    }

    /**
     * Empty messages carry only the common fields: rid, peers, type, direction, state and date.
     */
    private void fillFromEmpty(TPMessage message, TLMessageEmpty parsed) {
        fillCommonFields(message, parsed);
    }

    /**
     * Both helpers write into the same message, legacy first, so where they set the same field the
     * value from convertAction is the one kept.
     */
    private void fillFromService(TPMessage message, TLMessageService parsed) {
        fillCommonFields(message, parsed);

        TLMessageAction action = parsed.getAction();
        MessageActionUtil.applyLegacyAction(message, action);
        MessageActionUtil.convertAction(message, action);
    }

    /**
     * Forwarded text and media are stored like a normal message, and fwdFromRid and fwdDate record
     * the original author and time.
     */
    private void fillFromForwarded(TPMessage message, TLMessageForwarded parsed) {
        fillCommonFields(message, parsed);
        message.setText(parsed.getMessage());
        TLMessageMedia media = parsed.getMedia();
        if (media != null) {
            MediaHelper.applyMedia(context, message, media);
        }

        TPPeerRid sender = PeerUtil.toPeerRid(parsed.getSender());
        // For example, an origin of TPUserRid(0) with a user sender of rid 42 stores the sender as
        // fwdFromRid. A channel origin, a user origin with a nonzero rid, or a zero origin with a
        // non-user sender is stored as given.
        TPPeerRid accountRid = PeerUtil.toPeerRid(parsed.getOriginalFrom());

        // A user origin with rid 0 falls back to the sender
        if (!((accountRid instanceof TPUserRid) && (((TPUserRid) accountRid).getUserRid().intValue() == 0)
                && sender instanceof TPUserRid)) {
            message.setFwdFromRid(accountRid);
        } else {
            message.setFwdFromRid(sender);
        }

        // The server sends seconds, which are converted to a Date the same way as the message
        // date.
        message.setFwdDate(MessageUtil.secondsToDate(parsed.getOriginalDate()));
    }

    /**
     * Works like fillFromImpl but also records which rid this message replies to. No broadcast
     * flag is set here.
     */
    private void fillFromReply(TPMessage message, TLMessageReply parsed) {
        fillCommonFields(message, parsed);

        message.setText(parsed.getMessage());
        message.setEdited(parsed.getEdited());

        TLMessageMedia media = parsed.getMedia();
        if (media != null) {
            MediaHelper.applyMedia(context, message, media);
        }

        message.setReplyToRid(parsed.getReplyTo());
    }

    /**
     * Shared by every subtype filler. MessageUtil derives type, direction (mine) and state from
     * the server model, and the date comes from seconds.
     */
    private void fillCommonFields(TPMessage message, TLMessage parsedMsg) {
        TPPeerRid senderRid = PeerUtil.toPeerRid(parsedMsg.getSender());
        TPPeerRid recipientRid = PeerUtil.toPeerRid(parsedMsg.getPeer());

        message.setRid(parsedMsg.getRid());
        message.setFromRid(senderRid);
        message.setType(MessageUtil.getMessageType(parsedMsg));
        message.setToRid(recipientRid);
        message.setMine(MessageUtil.isOut(parsedMsg));
        message.setState(MessageUtil.getMessageState(parsedMsg));
        message.setDate(MessageUtil.secondsToDate(parsedMsg.getDate()));
    }

    /**
     * Stamps the fields every outgoing message starts with: rid 0, the caller's seqNum as
     * randomId, mine true, state SENDING_REGISTERED, an empty text and the resolved sender.
     * findLastPending and findByRandomId rely on the rid and randomId set here.
     */
    private void fillPeerFields(TPMessage message, Peer peer, Date date, long seqNum) {
        TPPeerRid fromRid = resolveFromRid(peer);
        TPPeerRid toRid = PeerUtil.toPeerRid(peer);

        // This is only a debug log; the message is still created and stored when the sender and
        // conversation rids are equal.
        if (LogConstants.DEBUG && fromRid.equals(toRid)) {
            Log.e(TAG, "ToUserRid equals to Me: message to myself");
        }

        message.setRid(0);
        message.setOrganizationId(peer.getOrganizationId());
        message.setFromRid(fromRid);
        message.setToRid(toRid);
        message.setRandomId(seqNum);
        message.setMine(true);
        message.setState(Message.State.SENDING_REGISTERED);
        message.setDate(date);
        message.setText("");
    }

    /**
     * Returns null without storing anything when uri is null. Otherwise it stores a PHOTO message
     * whose thumb and local URIs both point at the given image.
     */
    TPMessage createPhotoMessage(Peer toPeer, Uri uri, MediaUtils.ImageDetail imageDetails, Date date, long seqNum) {
        if (uri == null) {
            return null;
        }

        TPMessageDao messageDao = daoSession.getTPMessageDao();

        TPMessage message = new TPMessage();
        fillPeerFields(message, toPeer, date, seqNum);

        message.setType(Message.Type.PHOTO);
        message.setMediaDate(message.getDate());
        if (imageDetails != null) {
            // This is float division: 1920x1080 gives about 1.778, and a height of 0 gives
            // Infinity (or NaN when width is also 0) instead of throwing.
            float ratio = (float) imageDetails.width / imageDetails.height;
            message.setMediaMimeType(imageDetails.mimeType);
            // The size is narrowed from long to int, so sizes above Integer.MAX_VALUE bytes wrap
            // to a different number.
            message.setMediaSize((int) imageDetails.size);
            message.setMediaName(imageDetails.name);
            message.setMediaAspectRatio(ratio);
        }

        message.setMediaThumbUri(uri.toString());
        message.setMediaLocalUri(uri.toString());

        messageDao.insert(message);

        return message;
    }

    /**
     * A null or empty phone number returns null and stores nothing; the names may be null.
     */
    TPMessage createContactMessage(Peer toPeer, String phoneNumber, String firstName, String lastName, Date date, long seqNum) {
        if (phoneNumber == null || phoneNumber.isEmpty()) {

            return null;
        }

        TPMessageDao messageDao = daoSession.getTPMessageDao();

        TPMessage message = new TPMessage();
        fillPeerFields(message, toPeer, date, seqNum);

        message.setType(Message.Type.CONTACT);
        message.setMediaDate(message.getDate());
        message.setMediaFirstName(firstName);
        message.setMediaLastName(lastName);
        message.setMediaPhoneNumber(phoneNumber);

        messageDao.insert(message);

        return message;
    }

    /**
     * Coordinates are stored as given, without range checks.
     */
    TPMessage createGeoMessage(Peer toPeer, double latitude, double longitude, Date date, long seqNum) {
        TPMessageDao messageDao = daoSession.getTPMessageDao();

        TPMessage message = new TPMessage();
        fillPeerFields(message, toPeer, date, seqNum);

        message.setType(Message.Type.GEO);
        message.setMediaDate(message.getDate());
        message.setMediaLat(latitude);
        message.setMediaLng(longitude);

        messageDao.insert(message);

        return message;
    }

    /**
     * A null uri gives null. The same URI string goes into the thumb, full and local fields.
     */
    TPMessage createDocumentMessage(Peer toPeer, Uri uri, MediaUtils.DocDetails fileDetails, Date date, long seqNum) {
        if (uri == null) {
            return null;
        }

        TPMessageDao messageDao = daoSession.getTPMessageDao();

        TPMessage message = new TPMessage();
        fillPeerFields(message, toPeer, date, seqNum);

        message.setType(Message.Type.DOCUMENT);
        message.setMediaDate(message.getDate());
        message.setMediaThumbUri(uri.toString());
        message.setMediaFullUri(uri.toString());
        message.setMediaLocalUri(uri.toString());
        if (fileDetails != null) {
            message.setMediaMimeType(fileDetails.mimeType);
            message.setMediaSize((int) fileDetails.size);
            message.setMediaName(fileDetails.name);
            // The file name is also stored as the message text. Without details the text stays
            // empty, as set by fillPeerFields.
            message.setText(fileDetails.name);
        }

        messageDao.insert(message);

        return message;
    }

    /**
     * Changes the fields on any Message, but the row is written only when it is a TPMessage,
     * through updateMessage.
     */
    public void updateMediaInfo(Message message, long mediaRid, int mediaParts) {
        message.setMediaRid(mediaRid);
        message.setMediaParts(mediaParts);

        updateMessage(message);
    }

    /**
     * A null webPage returns null; otherwise attachWebPage stores the message.
     */
    TPMessage createWebPageMessage(Peer toPeer, String text, WebPage webPage, Date date, long seqNum) {
        if (webPage == null) {
            return null;
        }

        TPMessageDao messageDao = daoSession.getTPMessageDao();

        TPMessage message = new TPMessage();
        fillPeerFields(message, toPeer, date, seqNum);

        message.setText(text);
        message.setType(Message.Type.WEB_PAGE);
        message.setMediaDate(message.getDate());
        message.setMediaRid(webPage.getRid());

        attachWebPage(message, webPage);

        return message;
    }

    /**
     * A null uri gives null. The voice URI fills the thumb, full and local fields, and the
     * duration is copied in seconds when details are given.
     */
    TPMessage createAudioMessage(Peer toPeer, Uri voiceUri, MediaUtils.AudioDetail details, Date date, long seqNum) {
        if (voiceUri == null) {
            return null;
        }

        TPMessageDao messageDao = daoSession.getTPMessageDao();

        TPMessage message = new TPMessage();
        fillPeerFields(message, toPeer, date, seqNum);

        message.setType(Message.Type.AUDIO);
        message.setMediaDate(message.getDate());
        message.setMediaThumbUri(voiceUri.toString());
        message.setMediaFullUri(voiceUri.toString());
        message.setMediaLocalUri(voiceUri.toString());

        if (details != null) {
            message.setMediaMimeType(details.mimeType);
            message.setMediaSize((int) details.size);
            message.setMediaName(details.name);
            message.setMediaDuration(details.durationSeconds);
        }

        messageDao.insert(message);

        return message;
    }

    /**
     * Builds a new outgoing message in the target conversation that copies the original's text and
     * media fields. mediaDate is the new message's date, not the original's.
     */
    Message forwardMessage(Peer from, Peer to, Message original, Date date, long seqNum) {
        TPMessage message = new TPMessage();
        fillPeerFields(message, to, date, seqNum);

        message.setType(MessageUtil.getForwardedType(original.getOriginalType()));

        message.setFwdRid(original.getRid());
        // Keeps the first author across chains: forwarding a message that was itself forwarded
        // keeps its fwdFromRid instead of naming the forwarder.
        if (original.getFwdFromRid() != null) {
            message.setFwdFromRid((TPPeerRid) original.getFwdFromRid());
        } else {
            message.setFwdFromRid((TPPeerRid) original.getFromRid());
        }
        // fwdToRid records the source conversation, built from the from peer.
        message.setFwdToRid(PeerUtil.toPeerRid(from));

        // fwdDate is the original's date, unlike mediaDate below.
        message.setFwdDate(original.getDate());
        message.setText(original.getText());

        message.setMediaDate(message.getDate());
        message.setMediaAspectRatio(original.getMediaAspectRatio());
        message.setMediaCachedUri(original.getMediaCachedUri());
        message.setMediaThumbUri(original.getMediaThumbUri());
        message.setMediaFullUri(original.getMediaFullUri());
        message.setMediaLocalUri(original.getMediaLocalUri());
        message.setMediaMimeType(original.getMediaMimeType());
        message.setMediaSize(original.getMediaSize());
        message.setMediaName(original.getMediaName());
        message.setMediaDuration(original.getMediaDuration());
        message.setMediaVideoW(original.getMediaVideoW());
        message.setMediaVideoH(original.getMediaVideoH());
        message.setMediaUserRid(original.getMediaUserRid());
        message.setMediaFirstName(original.getMediaFirstName());
        message.setMediaLastName(original.getMediaLastName());
        message.setMediaPhoneNumber(original.getMediaPhoneNumber());
        message.setMediaLat(original.getMediaLat());
        message.setMediaLng(original.getMediaLng());
        message.setMediaLink(original.getMediaLink());
        message.setMediaDescription(original.getMediaDescription());

        daoSession.getTPMessageDao().insertOrReplace(message);

        return message;
    }

    /**
     * Marks as read every message of the conversation with rid up to currentRid and state 7 or 8,
     * in one transaction, and returns them as an unmodifiable list. Returns an empty list when
     * nothing matched or on failure.
     */
    public List<Message> setMessagesAsRead(Peer peer, long currentRid) {
        try {
            TPPeerRid toPeer = PeerUtil.toPeerRid(peer);
            AbstractSelectQuery<TPMessage> query = unreadMessagesQuery.forCurrentThread();

            query.setParameter(0, peer.getOrganizationId());
            query.setParameter(1, toPeer);
            // The bound is inclusive, so currentRid 120 also marks rid 120 itself.
            query.setParameter(2, currentRid);
            List<TPMessage> updated = query.list();

            if (updated != null && updated.size() > 0) {
                for (Message message : updated) {
                    TPLog.verbose(TAG, "[setMessagesAsRead] unread: %s", message);
                    if (message != null) {
                        // A message in SENT_DOWNLOADING moves to READ_DOWNLOADING, and every other
                        // message moves to READ.
                        if (message.getState() == Message.State.SENT_DOWNLOADING) {
                            message.setState(Message.State.READ_DOWNLOADING);
                        } else {
                            message.setState(Message.State.READ);
                        }
                    }
                }

                // Writes all changed states in one transaction. If the transaction fails, the
                // objects in memory already carry the new states while the rows don't.
                daoSession.getTPMessageDao().updateInTx(updated);
                TPLog.verbose(TAG, "[setMessagesAsRead] after tx: %s", updated);
                return Collections.unmodifiableList(updated);
            }

        } catch (Throwable error) {
            TPLog.error(TAG, "[setMessagesAsRead] failed: %s", error);
        }

        return Collections.emptyList();
    }

    /**
     * Returns the rids of messages of types 5 or 51 in the five listed states, sorted by rid in
     * the requested direction. Returns an empty array on no match or on failure.
     */
    @Override
    public int[] getOrderedIds(Peer peer, Order order) {
        TPPeerRid peerRid = PeerUtil.toPeerRid(peer);

        Cursor cursor = null;
        try {
            // Built on each call because the sort direction varies.
            AbstractQueryBuilder builder = TPQueryBuilder.create(daoSession.getTPMessageDao())
                    .where(TPMessageDao.Properties.OrganizationId.eq(peer.getOrganizationId()),
                            TPMessageDao.Properties.ToRid.eq(peerRid),
                            TPMessageDao.Properties.Type.in(new Object[]{5, 51}),
                            TPMessageDao.Properties.State.in(7, 8, 9, 10, 0));
            if (order == Order.DESC) {
                builder.orderDesc(TPMessageDao.Properties.Rid);
            } else {
                builder.orderAsc(new Property[]{TPMessageDao.Properties.Rid});
            }

            cursor = builder.build().query();
            // An empty cursor skips straight to the empty array, and the finally block closes the
            // cursor on every path.
            if (cursor.moveToFirst()) {
                int cursorCount = cursor.getCount();
                int[] result = new int[cursorCount];
                int ridIndex = cursor.getColumnIndex(TPMessageDao.Properties.Rid.columnName);
                int i = 0;
                do {
                    // The array is sized from getCount, so this stops the copy if the cursor
                    // yields more rows than it first reported.
                    if (i >= cursorCount) {
                        TPLog.debug(TAG, "[findPhotoMessageRids] there more than %s items in cursor", cursorCount);
                        break;
                    }
                    result[i] = cursor.getInt(ridIndex);
                    i++;
                } while (cursor.moveToNext());

                return result;
            }
        } catch (Throwable error) {
            TPLog.error(TAG, "[findPhotoMessageRids] failed: %s", error);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return new int[0];
    }

    /**
     * Returns messages of the given types below maxRid, highest rid first. maxRid 0 means no upper
     * bound with the limit applied, and a negative maxRid means no bound and no limit. For
     * example, maxRid 300 and limit 20 give up to 20 rows with rid below 300.
     */
    @Override
    public List<Message> findMediaMessages(Peer peer, Integer[] types, int maxRid, int limit) {
        try {
            final TPPeerRid peerRid = PeerUtil.toPeerRid(peer);

            final List<Integer> typeList = Arrays.asList(types);
            AbstractSelectQuery query = TPQueryBuilder.create(daoSession.getTPMessageDao())
                    .where(TPMessageDao.Properties.OrganizationId.eq(peer.getOrganizationId()),
                            TPMessageDao.Properties.ToRid.eq(peerRid),
                            TPMessageDao.Properties.Rid.lt(maxRid > 0 ? maxRid : Integer.MAX_VALUE),
                            TPMessageDao.Properties.Type.in(typeList),
                            TPMessageDao.Properties.State.in(7, 8, 9, 10))
                    .limit(maxRid < 0 ? Integer.MAX_VALUE : limit)
                    .orderDesc(TPMessageDao.Properties.Rid)
                    .build()
                    .forCurrentThread();

            List messages = query.list();
            // Copies the result into a mutable list of Message; returns an empty list on failure.
            return new ArrayList<Message>(messages);
        } catch (Throwable e) {
            TPLog.error(TAG, "[findMediaMessages] failed: %s", e);
        }

        return Collections.emptyList();
    }

    /**
     * Returns an empty list on failure, so no match and a failure look the same.
     */
    @Override
    public List<Message> findByMediaRid(int organizationId, long mediaRid) {
        try {
            AbstractSelectQuery<TPMessage> query = byMediaRidQuery.forCurrentThread();

            query.setParameter(0, organizationId);
            query.setParameter(1, mediaRid);

            return (List) query.list();
        } catch (Throwable error) {
            if (LogConstants.DEBUG) Log.e(TAG, error.getMessage(), error);
        }

        return Collections.emptyList();
    }

    /**
     * Only TPMessage instances are written. Other types and any failure are ignored silently.
     */
    @Override
    public void updateMessage(Message message) {
        try {
            if (message instanceof TPMessage) {
                daoSession.getTPMessageDao().update((TPMessage) message);

                return;
            }

        } catch (Throwable error) {
            if (LogConstants.DEBUG) Log.e(TAG, error.getMessage(), error);
        }
    }

    /**
     * The cast is unchecked, so every element must be a TPMessage. Any failure during the
     * transaction is swallowed.
     */
    @Override
    public void updateMessages(List<Message> messages) {
        try {
            daoSession.getTPMessageDao().updateInTx((Iterable<TPMessage>) (Iterable) messages);
        } catch (Throwable error) {
            if (LogConstants.DEBUG) Log.e(TAG, error.getMessage(), error);
        }
    }

    /**
     * Sets the state in memory first, then persists it through updateMessage.
     */
    public void writeMessageState(Message message, Message.State state) {
        TPLog.verbose(TAG, "[writeMessageState] state: %s, msg: %s", state, message);

        message.setState(state);
        updateMessage(message);
    }

    /**
     * unique() throws when two rows share organization, conversation and rid. That is caught like
     * any other error and turns into null.
     */
    public TPMessage findMessageByRid(int organizationId, PeerRid peerRid, int rid) {
        try {
            AbstractSelectQuery<TPMessage> query = byRidQuery.forCurrentThread();

            query.setParameter(0, organizationId);
            query.setParameter(1, peerRid);
            query.setParameter(2, rid);

            return query.unique();
        } catch (Throwable error) {
            if (LogConstants.DEBUG) Log.e(TAG, error.getMessage(), error);
        }
        return null;
    }

    /**
     * Same lookup after converting the peer; conversion errors also give null.
     */
    public TPMessage findMessageByPeer(Peer peer, int rid) {
        try {
            TPPeerRid peerRid = PeerUtil.toPeerRid(peer);
            return findMessageByRid(peer.getOrganizationId(), peerRid, rid);
        } catch (Throwable error) {
            if (LogConstants.DEBUG) Log.e(TAG, error.getMessage(), error);
        }
        return null;
    }

    /**
     * Backs the positive-limit branch of getMessagesForPeerRange: up to limit messages strictly
     * below rid, newest first.
     */
    private List<Message> findLatestMessages(Peer peer, int rid, int limit) {
        TPPeerRid peerRid = PeerUtil.toPeerRid(peer);
        try {
            AbstractSelectQuery<TPMessage> query = latestPeerQuery.forCurrentThread();

            query.setParameter(0, peer.getOrganizationId());
            query.setParameter(1, peerRid);
            query.setParameter(2, rid);
            // Overrides the limit placeholder; a limit of 0 returns no rows.
            query.setLimit(limit);

            return (List) query.list();
        } catch (Throwable error) {
            if (LogConstants.DEBUG) Log.e(TAG, error.getMessage(), error);
        }
        return Collections.emptyList();
    }

    /**
     * Backs the negative branch: up to limit messages strictly above rid, oldest first.
     */
    private List<Message> findEarliestMessages(Peer peer, int rid, int limit) {
        TPPeerRid peerRid = PeerUtil.toPeerRid(peer);
        try {
            AbstractSelectQuery<TPMessage> query = earliestPeerQuery.forCurrentThread();

            query.setParameter(0, peer.getOrganizationId());
            query.setParameter(1, peerRid);
            query.setParameter(2, rid);
            query.setLimit(limit);

            return (List) query.list();
        } catch (Throwable error) {
            if (LogConstants.DEBUG) Log.e(TAG, error.getMessage(), error);
        }
        return Collections.emptyList();
    }

    /**
     * Same sign rule as getMessagesForPeerRange, but without an anchor rid, so it covers the whole
     * conversation.
     */
    private List<Message> findRecentMessagesByRid(int organizationId, TPPeerRid peerRid, int limit) {
        List<Message> messages;
        if (limit < 0) {
            messages = findEarliestMessagesByRid(organizationId, peerRid, Math.abs(limit));

            Collections.reverse(messages);
        } else {
            messages = findLatestMessagesByRid(organizationId, peerRid, limit);
        }
        return messages;
    }

    /**
     * Returns the newest messages of the conversation by date, then rid.
     */
    private List<Message> findLatestMessagesByRid(int organizationId, TPPeerRid peerRid, int limit) {
        try {
            AbstractSelectQuery<TPMessage> query = latestByRidQuery.forCurrentThread();

            query.setParameter(0, organizationId);
            query.setParameter(1, peerRid);
            query.setLimit(limit);

            return (List) query.list();
        } catch (Throwable error) {
            if (LogConstants.DEBUG) Log.e(TAG, error.getMessage(), error);
        }
        return Collections.emptyList();
    }

    /**
     * Returns the oldest messages by date, then rid; callers reverse the result.
     */
    private List<Message> findEarliestMessagesByRid(int organizationId, TPPeerRid peerRid, int limit) {
        try {
            AbstractSelectQuery<TPMessage> query = earliestByRidQuery.forCurrentThread();

            query.setParameter(0, organizationId);
            query.setParameter(1, peerRid);
            query.setLimit(limit);

            return (List) query.list();
        } catch (Throwable error) {
            if (LogConstants.DEBUG) Log.e(TAG, error.getMessage(), error);
        }
        return Collections.emptyList();
    }

    /**
     * startRid is the upper end and endRid the lower end of the range.
     */
    @Override
    public long countMessages(Peer peer, int startRid, int endRid) {
        return countMessagesInRange(peer.getOrganizationId(), PeerUtil.toPeerRid(peer), startRid, endRid);
    }

    /**
     * between(endRid, startRid) is inclusive on both ends: startRid 100 and endRid 50 count rows
     * with rid 50 to 100 in the five listed states. A range given the other way round counts
     * nothing, and failures give 0.
     */
    private long countMessagesInRange(int organizationId, PeerRid toPeerRid, int startRid, int endRid) {
        try {
            return TPQueryBuilder.create(daoSession.getTPMessageDao())
                    .where(TPMessageDao.Properties.OrganizationId.eq(organizationId),
                            TPMessageDao.Properties.ToRid.eq(toPeerRid),
                            TPMessageDao.Properties.Rid.between(endRid, startRid),
                            TPMessageDao.Properties.State.in(7, 8, 9, 10, 0))
                    .count();
        } catch (Throwable error) {
            TPLog.error(TAG, "[getMessageCount] failed: %s; orgRid: %s, peerRid: %s, maxRid: %s, minRid: %s",
                    error, organizationId, toPeerRid, startRid, endRid);
        }

        return 0;
    }

    /**
     * Resolves who an outgoing message is from. A signed channel gives a TPSignedChannelRid of
     * channel and user, an unsigned channel gives a TPChannelRid, and any other peer gives the
     * account's TPUserRid.
     */
    private TPPeerRid resolveFromRid(Peer peer) {
        final UserLink userLink = accountDAO.getUserLink(peer.getOrganizationId());

        // A missing link is only logged; the rid is still built, with a null user rid.
        boolean invalidLink = userLink == null || userLink.getUserRid() == null;
        if (invalidLink) {
            TPLog.error(TAG, "[getFromRid] user_link not found[%s]: %s", peer.getOrganizationId(), userLink);
        }

        Integer userRid = userLink != null ? userLink.getUserRid() : null;

        // For example, a channel with isSigned() true and rid 7 under user 42 yields
        // TPSignedChannelRid(7, 42), while isSigned() null or false yields TPChannelRid(7).
        return (peer instanceof Channel) ?
                ((((Channel) peer).isSigned() != null && ((Channel) peer).isSigned()) ?
                        (new TPSignedChannelRid(((Channel) peer).getRid(), userRid))
                        : (new TPChannelRid(((Channel) peer).getRid())))
                : (new TPUserRid(userRid));
    }

    /**
     * Deletes every message of the organization across all conversations. The query is built on
     * each call, and exceptions reach the caller.
     */
    public void deleteMessagesByOrganization(int organizationId) {
        daoSession.getTPMessageDao().queryBuilder()
                .where(TPMessageDao.Properties.OrganizationId.eq(organizationId), new WhereCondition[0])
                .buildDelete()
                .forCurrentThread()
                .executeDeleteWithoutDetachingEntities();
    }
}
