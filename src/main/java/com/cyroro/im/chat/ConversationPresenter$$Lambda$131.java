/*
 * Success callback that sends each None result to onChannelJoined, together with the Channel
 * captured by create. Every call passes that same Channel.
 */
package com.cyroro.im.chat;

import com.cyroro.im.model.None;
import com.cyroro.im.model.peer.Channel;


import rx.functions.Action1;

final class ConversationPresenter$$Lambda$131 implements Action1 {
    private final ConversationPresenter presenter;
    private final Channel               channel;

    private ConversationPresenter$$Lambda$131(ConversationPresenter conversationPresenter, Channel channel) {
        this.presenter = conversationPresenter;
        this.channel = channel;
    }

    public static Action1 create(ConversationPresenter conversationPresenter, Channel channel) {
        return new ConversationPresenter$$Lambda$131(conversationPresenter, channel);
    }

    @Override
    public void call(Object obj) {
        // An item that is not a None throws ClassCastException before onChannelJoined runs. The
        // channel argument is fixed when the instance is made.
        this.presenter.onChannelJoined(this.channel, (None) obj);
    }
}
