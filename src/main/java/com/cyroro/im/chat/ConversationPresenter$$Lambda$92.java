package com.cyroro.im.chat;

import com.cyroro.im.model.peer.Channel;


import rx.functions.Action1;

/**
 * Action bound to one presenter that passes each emitted Channel to the presenter's handler
 * through showChannelInfo.
 */
final class ConversationPresenter$$Lambda$92 implements Action1 {
    private final ConversationPresenter arg$1;

    private ConversationPresenter$$Lambda$92(ConversationPresenter conversationPresenter) {
        this.arg$1 = conversationPresenter;
    }

    public static Action1 a(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$92(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        // Any item that is not a Channel throws ClassCastException here.
        this.arg$1.showChannelInfo((Channel) obj);
    }
}
