/*
 * Removes a deleted channel from local storage. The stored channel is looked up, turned into a
 * model, removed as a peer through the DAO manager and then deleted from the channels table. A
 * ConversationDeletedEvent is then posted for the channel rid.
 */
package com.cyroro.im.sdk.session.updates;

import com.cyroro.im.db.TPChannel;
import com.cyroro.im.db.peer.TPChannelRid;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateChannelDeleted;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.event.ConversationDeletedEvent;
import com.cyroro.im.sdk.model.factory.ChannelFactory;
import com.cyroro.im.sdk.util.RxBus;

import dagger.Lazy;

public class TLUserUpdateChannelDeletedHandler implements UpdateHandler<TLUserUpdateChannelDeleted> {
    private final Lazy<DaoManager> daoManager;

    public TLUserUpdateChannelDeletedHandler(Lazy<DaoManager> daoManager) {
        this.daoManager = daoManager;
    }

    @Override
    public void handle(TLUserUpdateChannelDeleted update) {
        TPLog.verbose("TLUserUpdChDeletedHdlr", "[handle] update: %s", new Object[]{update});

        Integer organizationId = update.getOrganizationId();
        Integer channelId = update.getChannelId();

        DaoManager dm = daoManager.get();

        TPChannel channel = dm.getChannelsDao().getChannel(organizationId, channelId);
        // An unknown channel is only logged, with no deletion and no event, so a repeated update
        // for the same channel stops here.
        if (channel == null) {
            TPLog.debug("TLUserUpdChDeletedHdlr", "[handle] Channel not found: channelId=%s", new Object[]{channelId});
            return;
        }

        // The model is built from the row read above, before deleteChannel removes that row.
        Channel model = ChannelFactory.create(channel);
        dm.deletePeer(model);
        dm.getChannelsDao().deleteChannel(organizationId, channelId);

        RxBus.getInstance().post(new ConversationDeletedEvent(organizationId, new TPChannelRid(channelId)));
    }
}
