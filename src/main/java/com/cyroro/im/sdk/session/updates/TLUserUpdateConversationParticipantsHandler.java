/*
 * Replaces a chat's stored participant list from a participants update. For a chat peer, the
 * existing members are deleted, the update's participants are saved, the chat version is set, and
 * the reloaded chat is posted as a ConversationStaffChangedEvent. Any other peer kind is only
 * logged at debug level.
 */
package com.cyroro.im.sdk.session.updates;

import com.cyroro.im.java.tl.api.models.TLChatParticipant;
import com.cyroro.im.java.tl.api.models.TLPeer;
import com.cyroro.im.java.tl.api.models.TLPeerChat;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateConversationParticipants;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.Chat;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.event.ConversationStaffChangedEvent;
import com.cyroro.im.sdk.model.factory.ChatFactory;
import com.cyroro.im.sdk.util.RxBus;

import dagger.Lazy;

import java.util.List;

public class TLUserUpdateConversationParticipantsHandler implements UpdateHandler<TLUserUpdateConversationParticipants> {
    private final Lazy<DaoManager> daoManager;

    public TLUserUpdateConversationParticipantsHandler(Lazy<DaoManager> daoManager) {
        this.daoManager = daoManager;
    }

    @Override
    public void handle(TLUserUpdateConversationParticipants update) {
        TPLog.verbose("TLUserUpdCnvPtpsHdlr", "[handle] update: %s", new Object[]{update});
        TLPeer peer = update.getPeer();
        List<TLChatParticipant> chatParticipants = update.getParticipants();
        Integer version = update.getVersion();

        // getOrganizationId is unboxed into an int, so a null organization id would throw here.
        int organizationId = update.getOrganizationId();

        if (peer instanceof TLPeerChat) {
            Integer chatId = ((TLPeerChat) peer).getChatId();

            // Members are cleared before saving, so the stored list matches the update exactly
            // instead of merging with old entries.
            daoManager.get().getChatsDao().deleteChatMember(organizationId, chatId);
            daoManager.get().getChatsDao().saveChatParticipants(organizationId, chatId, chatParticipants);
            daoManager.get().getChatsDao().updateChatVersion(organizationId, chatId, version);

            // The chat is read back after all three writes, so the event reflects the new members
            // and version.
            Chat chat = ChatFactory.create(daoManager.get().getChatsDao().getChat(organizationId, chatId));
            RxBus.getInstance().post(new ConversationStaffChangedEvent(chat));
        } else {
            TPLog.debug("TLUserUpdCnvPtpsHdlr", "[handle] Unsupported peer: %s", new Object[]{peer});
        }
    }
}
