/*
 * Holds a presenter and a Channel so that each None item given to call is reported through
 * onChannelDeleted on that presenter, along with the Channel.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.model.None;
import com.cyroro.im.model.peer.Channel;


import rx.functions.Action1;

final /* synthetic */ class ChatsListPresenter$$Lambda$16 implements Action1 {
    private final ChatsListPresenter arg$1;
    private final Channel arg$2;

    /**
     * Both values stay fixed after construction, so repeated calls always pass the same Channel.
     */
    private ChatsListPresenter$$Lambda$16(ChatsListPresenter chatsListPresenter, Channel channel) {
        this.arg$1 = chatsListPresenter;
        this.arg$2 = channel;
    }

    public static Action1 create(ChatsListPresenter chatsListPresenter, Channel channel) {
        return new ChatsListPresenter$$Lambda$16(chatsListPresenter, channel);
    }

    @Override
    public void call(Object obj) {
        // The Channel goes first and the item, cast to None, goes second, which matches the
        // parameter order of onChannelDeleted.
        this.arg$1.onChannelDeleted(this.arg$2, (None) obj);
    }
}
