/*
 * Applies a delete-history update. Stored messages of one peer in an organization are removed up
 * to the deletedUntil rid. The conversation summary is cleared if its last message fell inside the
 * deleted range, and a HistoryClearedEvent reports the same organization, peer and bound.
 */
package com.cyroro.im.sdk.session.updates;

import com.cyroro.im.db.peer.TPPeerRid;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateDeleteHistory;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.conversation.Conversation;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.dao.util.PeerUtil;
import com.cyroro.im.sdk.event.HistoryClearedEvent;
import com.cyroro.im.sdk.util.RxBus;

import dagger.Lazy;

public class TLUpdateDeleteHistoryHandler implements UpdateHandler<TLUserUpdateDeleteHistory> {
    private final Lazy<DaoManager> daoManager;

    public TLUpdateDeleteHistoryHandler(Lazy<DaoManager> daoManager) {
        this.daoManager = daoManager;
    }

    @Override
    public void handle(TLUserUpdateDeleteHistory update) {
        TPLog.verbose("TLUpdDeleteHistoryHdlr", "[handle] update: %s", new Object[]{update});

        Integer organizationId = update.getOrganizationId();
        TPPeerRid peerRid = PeerUtil.toPeerRid(update.getPeer());
        Integer maxRid = update.getDeletedUntil();
        update.getUnreadDelta();

        // clean all history up to maxRid
        daoManager.get().getMessagesDao().deleteMessages(organizationId, peerRid, maxRid);

        Conversation conversation = daoManager.get()
                .getConversationsDao()
                .findConversation(organizationId, peerRid);

        // The check uses lastMsgRid <= maxRid, so a conversation whose last message is newer than
        // the cut keeps its summary. For example, maxRid 100 clears a conversation ending at rid
        // 100 but not one ending at 101.
        if (conversation != null
                && conversation.getLastMsgRid() <= maxRid) {
            conversation.clear();
            daoManager.get()
                    .getConversationsDao()
                    .saveConversation(conversation);
        }

        // The event is posted even when no conversation was found or cleared.
        HistoryClearedEvent event = new HistoryClearedEvent(organizationId, peerRid, maxRid);
        RxBus.getInstance().post(event);
    }
}
