/*
 * Applies a server-pushed participant count to a locally stored channel and then announces the
 * change on the RxBus. The channel is read from the channels DAO by organization and channel rid.
 * The new count is stored on the channel, and a Channel model built from the same entity is posted
 * in a ChannelParticipantsCountChangedEvent. An unknown channel is only logged.
 */
package com.cyroro.im.sdk.session.transientupdates;

import com.cyroro.im.db.TPChannel;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdateChannelParticipantsCount;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.event.ChannelParticipantsCountChangedEvent;
import com.cyroro.im.sdk.model.factory.ChannelFactory;
import com.cyroro.im.sdk.util.RxBus;

import dagger.Lazy;

public class TLTransientUpdateChannelParticipantsCountHandler implements
        TransientUpdateHandler<TLTransientUpdateChannelParticipantsCount> {

    private final Lazy<DaoManager> daoManager;

    public TLTransientUpdateChannelParticipantsCountHandler(final Lazy<DaoManager> daoManager) {
        this.daoManager = daoManager;
    }


    @Override
    public void handle(final TLTransientUpdateChannelParticipantsCount update) {
        TPLog.verbose("TLTrnUpdChPtcpCountHdlr", "[handle] update: %s", update);

        Integer orgRid = update.getOrganizationId();
        Integer channelRid = update.getChannelId();
        Integer displayedParticipantCount = update.getParticipantsCount();

        // A lookup that finds no channel for the pair, for example because it was never synced
        // locally, returns null and sends the code to the failure branch.
        TPChannel channel = daoManager.get().getChannelsDao().getChannel(orgRid, channelRid);
        if (channel == null) {
            // Nothing is stored and no event is posted for a missing channel, so subscribers see
            // no change.
            TPLog.fail("TLTrnUpdChPtcpCountHdlr", "[handle] Channel not found, channel_rid: %s", channelRid);
        } else {

            // The count is stored before the model is built and the event is posted, so posting
            // always comes after the write.
            daoManager.get().getChannelsDao().setParticipantsCount(channel, displayedParticipantCount);

            Channel modelChannel = ChannelFactory.create(channel);
            RxBus.getInstance().post(new ChannelParticipantsCountChangedEvent(modelChannel));
        }

    }
}
