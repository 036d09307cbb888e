/*
 * Wraps one Channel, fixed at construction and exposed only through getChannel.
 */
package com.cyroro.im.sdk.event;

import com.cyroro.im.model.peer.Channel;

public class ChannelChangedEvent {
    private final Channel channel;

    public ChannelChangedEvent(Channel channel) {
        this.channel = channel;
    }

    public Channel getChannel() {
        return channel;
    }
}
