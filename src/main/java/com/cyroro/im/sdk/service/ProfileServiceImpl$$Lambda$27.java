/*
 * Second mapping stage for a channel: each call asks the service for buildChannelResult(channel),
 * which returns a Func1, and applies that Func1 to the emitted TLConversationFullChannel.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.java.tl.api.models.conversation.TLConversationFullChannel;
import com.cyroro.im.model.peer.Channel;


import rx.functions.Func1;

final class ProfileServiceImpl$$Lambda$27 implements Func1 {
    private final ProfileServiceImpl service;
    private final Channel channel;

    private ProfileServiceImpl$$Lambda$27(ProfileServiceImpl service, Channel channel) {
        this.service = service;
        this.channel = channel;
    }

    public static Func1 create(ProfileServiceImpl service, Channel channel) {
        return new ProfileServiceImpl$$Lambda$27(service, channel);
    }

    @Override
    public Object call(Object conversation) {
        // The builder is requested again on every call, so each conversation gets a freshly built
        // mapper bound to the same captured channel.
        return this.service.buildChannelResult(this.channel).call((TLConversationFullChannel) conversation);
    }
}
