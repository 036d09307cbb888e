/*
 * Applies a role change in a chat or channel. Depending on the peer type, the matching DAO updates
 * the stored role and version in one call and returns the updated row. That row is turned into a
 * model and posted as a ChatChangedEvent or ChannelChangedEvent, and other peer kinds are logged
 * at debug level and change nothing.
 */
package com.cyroro.im.sdk.session.updates;

import com.cyroro.im.db.TPChannel;
import com.cyroro.im.db.TPChat;
import com.cyroro.im.java.tl.api.models.TLPeer;
import com.cyroro.im.java.tl.api.models.TLPeerChannel;
import com.cyroro.im.java.tl.api.models.TLPeerChat;
import com.cyroro.im.java.tl.api.models.TLRole;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateConversationRole;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.peer.Chat;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.event.ChannelChangedEvent;
import com.cyroro.im.sdk.event.ChatChangedEvent;
import com.cyroro.im.sdk.model.factory.ChannelFactory;
import com.cyroro.im.sdk.model.factory.ChatFactory;
import com.cyroro.im.sdk.util.RxBus;

import dagger.Lazy;

public class TLUserUpdateConversationRoleHandler implements UpdateHandler<TLUserUpdateConversationRole> {
    private final Lazy<DaoManager> daoManager;

    public TLUserUpdateConversationRoleHandler(Lazy<DaoManager> daoManager) {
        this.daoManager = daoManager;
    }

    @Override
    public void handle(TLUserUpdateConversationRole update) {
        TPLog.verbose("TLUserUpdCnvRoleHdlr", "[handle] update: %s", new Object[]{update});
        TLPeer peer = update.getPeer();
        TLRole role = update.getRole();
        Integer version = update.getVersion();

        // The organization id is unboxed into an int, so a null value would throw before any
        // branch runs.
        int organizationId = update.getOrganizationId();

        DaoManager dm = daoManager.get();

        if (peer instanceof TLPeerChat) {
            Integer chatId = ((TLPeerChat) peer).getChatId();

            // Role and version are written together, so the event built from the returned row
            // shows both.
            TPChat dbChat = dm.getChatsDao().updateChatRoleVersion(organizationId, chatId, role, version);
            // A null row from the DAO means no chat event is posted.
            if (dbChat != null) {
                Chat chat = ChatFactory.create(dbChat);
                RxBus.getInstance().post(new ChatChangedEvent(chat));
            }
        } else if (peer instanceof TLPeerChannel) {
            Integer channelId = ((TLPeerChannel) peer).getChannelId();

            TPChannel dbChannel = dm.getChannelsDao().updateChannelRoleVersion(organizationId, channelId, role, version);
            // The same rule applies to channels: no returned row means no ChannelChangedEvent.
            if (dbChannel != null) {
                Channel channel = ChannelFactory.create(dbChannel);
                RxBus.getInstance().post(new ChannelChangedEvent(channel));
            }
        } else {
            TPLog.debug("TLUserUpdCnvRoleHdlr", "[handle] Unsupported peer: %s", new Object[]{peer});
        }
    }
}
