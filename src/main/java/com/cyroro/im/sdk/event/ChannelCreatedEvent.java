/*
 * Holds a ChannelRid and a Channel, both set once. Only the Channel has a getter, so the rid
 * cannot be read from outside.
 */
package com.cyroro.im.sdk.event;

import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.peer.ChannelRid;

public class ChannelCreatedEvent {

    private final Channel channel;
    private final ChannelRid channelRid;

    public ChannelCreatedEvent(ChannelRid channelRid, Channel channel) {
        this.channelRid = channelRid;
        this.channel = channel;
    }

    public Channel getChannel() {
        return channel;
    }
}
