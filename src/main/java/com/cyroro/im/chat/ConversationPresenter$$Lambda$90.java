package com.cyroro.im.chat;


import rx.functions.Action1;

/**
 * Error handler with a captured int id. Every Throwable is passed with that id to the static
 * onChannelFailed.
 */
final class ConversationPresenter$$Lambda$90 implements Action1 {
    private final int id;

    private ConversationPresenter$$Lambda$90(int i) {
        this.id = i;
    }

    public static Action1 create(int i) {
        return new ConversationPresenter$$Lambda$90(i);
    }

    @Override
    public void call(Object obj) {
        ConversationPresenter.onChannelFailed(this.id, (Throwable) obj);
    }
}
