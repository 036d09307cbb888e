package com.cyroro.im.sdk.session.updates;

import com.cyroro.im.db.peer.TPPeerRid;
import com.cyroro.im.java.tl.api.models.TLPeer;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateDeleteMessages;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.conversation.Conversation;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.sdk.SdkManager;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.dao.util.PeerUtil;
import com.cyroro.im.sdk.event.MessagesDeletedEvent;
import com.cyroro.im.sdk.util.RxBus;

import dagger.Lazy;

import java.util.List;

/**
 * Marks messages as deleted, adjusts the conversation's unread count and notifies listeners.
 */
public class TLUserUpdateDeleteMessagesHandler implements UpdateHandler<TLUserUpdateDeleteMessages> {
    private final Lazy<DaoManager> daoManager;

    public TLUserUpdateDeleteMessagesHandler(Lazy<DaoManager> daoManager) {
        this.daoManager = daoManager;
    }

    @Override
    public void handle(TLUserUpdateDeleteMessages update) {
        TPLog.verbose("TLUserUpdDeleteMsgsHdlr", "[handle] update: %s", new Object[]{update});

        TLPeer tlPeer = update.getPeer();
        List<Integer> msgRids = update.getMessages();

        TPPeerRid peerRid = PeerUtil.toPeerRid(tlPeer);

        // Unboxed to int, so a null organization id throws NullPointerException.
        int organizationId = update.getOrganizationId();

        // mark messages that are not deleted yet as deleted and hand them over for processing
        List<Message> messages = daoManager.get().getMessagesDao().getMessagesByIds(organizationId, peerRid, msgRids);
        for (Message message : messages) {
            // Only messages not yet in an empty state are marked and handed to the message
            // processor, so repeated delete updates do not process them twice.
            if (message.getType() != Message.Type.EMPTY_HIDDEN
                    && message.getType() != Message.Type.EMPTY_DELETED) {
                message.setType(Message.Type.EMPTY_DELETED);
                SdkManager.getInstance().getComponent().daoManager().getMessagesDao().updateMessage(message);
            } else {
                // already deleted: leave it out of the reported rids
                msgRids.remove(message.getRid());
            }
        }

        // put updated messages into database
        daoManager.get().getMessagesDao().updateMessages(messages);

        // The conversation is refreshed before it is read, so the unread adjustment applies to the
        // refreshed row.
        Peer peer = daoManager.get().getPeerByRid(organizationId, peerRid);
        daoManager.get().getConversation(peer);
        Conversation conversation = daoManager.get().getConversationsDao().findConversation(organizationId, peerRid);
        if (conversation != null) {
            int prevUnread = conversation.getUnreadCount();
            int nextUnread = prevUnread + calculateUnreadDelta(messages);

            // Clamped at zero. For example, an unread count of 2 with three counted deletions
            // gives -1, which is stored as 0.
            nextUnread = Math.max(nextUnread, 0);

            TPLog.debug("TLUserUpdDeleteMsgsHdlr", "[handle][%s] was: %s, now: %s",
                    new Object[]{peerRid, prevUnread, nextUnread});

            // Written only when the count actually changes.
            if (prevUnread != nextUnread) {
                conversation.setUnreadCount(nextUnread);
                daoManager.get().getConversationsDao().saveConversation(conversation);
            }
        }

        // Posted even when no conversation exists, in which case the event carries a null
        // conversation.
        MessagesDeletedEvent event = new MessagesDeletedEvent(organizationId, peerRid, msgRids, conversation, messages);
        RxBus.getInstance().post(event);
    }

    /**
     * Returns zero or less, one less for each counted message. For example, with five messages
     * where two are mine, one is in another state and two are SENT_REGISTERED, the result is -2.
     * Null entries are skipped.
     */
    private int calculateUnreadDelta(List<Message> deletedMessages) {
        int unreadDelta = 0;
        TPLog.warn("TLUserUpdDeleteMsgsHdlr", "[calcUnreadDelta] messages: %s", new Object[]{deletedMessages.size()});
        for (Message message : deletedMessages) {
            if (message == null) {
                TPLog.debug("TLUserUpdDeleteMsgsHdlr", "[calcUnreadDelta] skip null", new Object[0]);

                continue;
            }

            // only messages that are not mine and in SENT_REGISTERED or SENT_DOWNLOADING state count
            if (message.getMine()) {
                TPLog.debug("TLUserUpdDeleteMsgsHdlr", "[calcUnreadDelta] skip mine: %s", new Object[]{message});

                continue;
            }
            if (message.getState() != Message.State.SENT_REGISTERED
                    && message.getState() != Message.State.SENT_DOWNLOADING) {
                TPLog.debug("TLUserUpdDeleteMsgsHdlr", "[calcUnreadDelta] skip state: %s", new Object[]{message});
                continue;
            }

            TPLog.warn("TLUserUpdDeleteMsgsHdlr", "[calcUnreadDelta] message: %s", new Object[]{message});

            unreadDelta--;
        }
        TPLog.warn("TLUserUpdDeleteMsgsHdlr", "[calcUnreadDelta] result: %s", new Object[]{unreadDelta});
        return unreadDelta;
    }
}
