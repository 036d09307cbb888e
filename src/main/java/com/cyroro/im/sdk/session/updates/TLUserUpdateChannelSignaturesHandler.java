/*
 * Applies a channel signatures update. If the channel is stored locally, its signatures flag and
 * version are overwritten with the update's values and the row is saved. A model built from the
 * row is then posted as a ChannelChangedEvent, and a channel missing locally is skipped silently.
 */
package com.cyroro.im.sdk.session.updates;

import com.cyroro.im.db.TPChannel;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateChannelSignatures;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.event.ChannelChangedEvent;
import com.cyroro.im.sdk.model.factory.ChannelFactory;
import com.cyroro.im.sdk.util.RxBus;

import dagger.Lazy;

public class TLUserUpdateChannelSignaturesHandler implements UpdateHandler<TLUserUpdateChannelSignatures> {
    private final Lazy<DaoManager> daoManager;

    public TLUserUpdateChannelSignaturesHandler(Lazy<DaoManager> daoManager) {
        this.daoManager = daoManager;
    }

    @Override
    public void handle(TLUserUpdateChannelSignatures update) {
        TPLog.verbose("TLUserUpdChSigntrsHdlr", "[handle] update: %s", new Object[]{update});

        Integer organizationId = update.getOrganizationId();
        Integer channelId = update.getChannelId();
        Boolean signatures = update.getSignatures();
        Integer version = update.getVersion();

        DaoManager dm = daoManager.get();

        TPChannel dbChannel = dm.getChannelsDao().getChannel(organizationId, channelId);
        if (dbChannel != null) {
            dbChannel.setSignatures(signatures);
            dbChannel.setVersion(version);

            // Both fields are set on the fetched row and written in a single updateChannel call.
            dm.getChannelsDao().updateChannel(dbChannel);

            // The model is built after the setters, so the event carries the new flag and version.
            Channel channel = ChannelFactory.create(dbChannel);

            RxBus.getInstance().post(new ChannelChangedEvent(channel));
        }
    }
}
