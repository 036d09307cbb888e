/*
 * Wraps one Channel, set once and read through getChannel. It carries no separate count value.
 */
package com.cyroro.im.sdk.event;

import com.cyroro.im.model.peer.Channel;

public class ChannelParticipantsCountChangedEvent {
    private final Channel channel;

    public ChannelParticipantsCountChangedEvent(Channel channel) {
        this.channel = channel;
    }

    public Channel getChannel() {
        return channel;
    }
}
