/*
 * Removes a conversation locally when a delete-conversation update arrives. For every peer kind,
 * the peer's messages up to deletedAt and the conversation record are deleted first, and then the
 * handler branches on the rid type. For a chat, the account's own user is also removed from the
 * stored chat members. Chat, channel, user and email-user peers each post a
 * ConversationDeletedEvent with a rid of the matching type, while any other peer is logged as an
 * error with no event.
 */
package com.cyroro.im.sdk.session.updates;

import com.cyroro.im.db.TPChat;
import com.cyroro.im.db.peer.TPChannelRid;
import com.cyroro.im.db.peer.TPChatRid;
import com.cyroro.im.db.peer.TPEmailUserRid;
import com.cyroro.im.db.peer.TPPeerRid;
import com.cyroro.im.db.peer.TPUserRid;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateDeleteConversation;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.account.UserLink;
import com.cyroro.im.model.peer.ChannelRid;
import com.cyroro.im.model.peer.ChatRid;
import com.cyroro.im.model.peer.EmailUserRid;
import com.cyroro.im.model.peer.UserRid;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.dao.util.PeerUtil;
import com.cyroro.im.sdk.event.ConversationDeletedEvent;
import com.cyroro.im.sdk.util.RxBus;

import dagger.Lazy;

public class TLUserUpdateDeleteConversationHandler implements UpdateHandler<TLUserUpdateDeleteConversation> {
    private final Lazy<DaoManager> daoManager;

    public TLUserUpdateDeleteConversationHandler(Lazy<DaoManager> daoManager) {
        this.daoManager = daoManager;
    }

    @Override
    public void handle(TLUserUpdateDeleteConversation update) {
        TPLog.verbose("TLUserUpdDeleteCnvHdlr", "[handle] update: %s", new Object[]{update});
        Integer organizationId = update.getOrganizationId();
        TPPeerRid peerRid = PeerUtil.toPeerRid(update.getPeer());
        update.getUnreadDelta();
        Integer deletedAt = update.getDeletedAt();

        DaoManager dm = daoManager.get();

        dm.getMessagesDao().deleteMessages(organizationId, peerRid, deletedAt);
        dm.getConversationsDao().deleteConversation(organizationId, peerRid);

        // Each model rid type tested here is converted back into the matching TP rid type for the
        // event.
        if (peerRid instanceof ChatRid) {
            Integer chatId = ((ChatRid) peerRid).getChatRid();

            // The user link supplies this account's user rid in the organization, which is needed
            // to drop that user from the chat.
            UserLink userLink = dm.getAccountDao().getUserLink(organizationId);
            // A missing link or rid is only logged, and the chat event below is still posted.
            if (userLink == null || userLink.getUserRid() == null) {
                TPLog.error("TLUserUpdDeleteCnvHdlr", "[handle] user_link not found[%s]: %s", organizationId, userLink);
            }

            TPChat dbChat = dm.getChatsDao().getChat(organizationId, chatId);
            if (dbChat != null) {
                // Membership is changed only when both the chat row and the user rid exist.
                if (userLink != null && userLink.getUserRid() != null) {
                    dm.getChatsDao().removeChatMembers(dbChat, new int[]{userLink.getUserRid()});
                }
            }
            RxBus.getInstance().post(new ConversationDeletedEvent(organizationId, new TPChatRid(chatId)));
        } else if (peerRid instanceof ChannelRid) {
            Integer channelId = ((ChannelRid) peerRid).getChannelRid();
            RxBus.getInstance().post(new ConversationDeletedEvent(organizationId, new TPChannelRid(channelId)));
        } else if (peerRid instanceof UserRid) {
            Integer userId = ((UserRid) peerRid).getUserRid();
            RxBus.getInstance().post(new ConversationDeletedEvent(organizationId, new TPUserRid(userId)));
        } else if (peerRid instanceof EmailUserRid) {
            String email = ((EmailUserRid) peerRid).getEmail();
            RxBus.getInstance().post(new ConversationDeletedEvent(organizationId, new TPEmailUserRid(email)));
        } else {
            TPLog.error("TLUserUpdDeleteCnvHdlr", "[handle] unexpected peer: %s", peerRid);
        }
    }
}
