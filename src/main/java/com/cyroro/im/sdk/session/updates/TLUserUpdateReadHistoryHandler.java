/*
 * Applies a read-history update from the server to local storage. It moves the cached unread
 * counter of the matching conversation by the update's delta, marks the peer's messages as read up
 * to the given point, then posts a ReadHistoryEvent on RxBus with the conversation, its last
 * message and the read point. Both lookups are scoped by organization id and by the peer rid
 * converted from the update. A missing conversation or peer skips only its own step, and the event
 * is posted in every case.
 */
package com.cyroro.im.sdk.session.updates;

import com.cyroro.im.db.peer.TPPeerRid;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateReadHistory;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.conversation.Conversation;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.dao.util.PeerUtil;
import com.cyroro.im.sdk.event.ReadHistoryEvent;
import com.cyroro.im.sdk.util.RxBus;

import dagger.Lazy;

public class TLUserUpdateReadHistoryHandler implements UpdateHandler<TLUserUpdateReadHistory> {
    private final Lazy<DaoManager> daoManager;

    public TLUserUpdateReadHistoryHandler(Lazy<DaoManager> daoManager) {
        this.daoManager = daoManager;
    }

    @Override
    public void handle(TLUserUpdateReadHistory updReadHstr) {
        TPLog.verbose("TLUserUpdReadHstrHdlr", "[handle] update: %s", updReadHstr);

        TPPeerRid tpPeerRid = PeerUtil.toPeerRid(updReadHstr.getPeer());
        Integer readUntil = updReadHstr.getReadUntil();
        Integer unreadDelta = updReadHstr.getUnreadDelta();
        int organizationId = updReadHstr.getOrganizationId();

        //updating conversation
        Conversation conv = daoManager.get().getConversationsDao().findConversation(organizationId, tpPeerRid);
        TPLog.verbose("TLUserUpdReadHstrHdlr", "[handle] conv before read: %s", conv);
        if (conv != null) {
            int was = conv.getUnreadCount();
            // The delta is added to the stored count and clamped at zero, so the count cannot go
            // negative: was 3 with delta -5 gives max(-2, 0) = 0, and was 3 with delta 2 gives 5.
            int now = Math.max(was + unreadDelta, 0);
            TPLog.error("TLUserUpdReadHstrHdlr", "[handle][%s] was: %s, now: %s", tpPeerRid, was, now);
            // Saving only when the clamped value changes avoids a write when the delta is zero, or
            // when the count is already 0 and the delta is negative.
            if (was != now) {
                conv.setUnreadCount(now);
                daoManager.get().getConversationsDao().saveConversation(conv);
            }
        }
        TPLog.verbose("TLUserUpdReadHstrHdlr", "[handle] conv after read: %s", conv);

        Peer peer = daoManager.get().getPeerByRid(organizationId, tpPeerRid);//selecting peer
        if (peer != null) {
            TPLog.error("TLUserUpdReadHstrHdlr", "[handle] read until %s, %s: %s", readUntil, tpPeerRid, peer);
            daoManager.get().getMessagesDao().setMessagesAsRead(peer, readUntil);

        } else {
            TPLog.warn("TLUserUpdReadHstrHdlr", "[handle] peer not found: %s", tpPeerRid);
        }
        // Stays null when no conversation was found; the event is still posted then, with both the
        // conversation and the last message null.
        Message lastMsg = null;
        if (conv != null) {
            lastMsg = daoManager.get().getMessagesDao().getMessageAt(organizationId, tpPeerRid, conv.getLastMsgRid());
        }
        TPLog.verbose("TLUserUpdReadHstrHdlr", "[handle] lastMsg: %s", lastMsg);
        RxBus.getInstance().post(new ReadHistoryEvent(tpPeerRid, organizationId, conv, lastMsg, readUntil));
    }
}
