/*
 * Error action bound to one presenter that forwards each Throwable to onChannelLoadFailed. a()
 * builds a new binding on every call, so instances are never shared between presenters.
 */
package com.cyroro.im.chat;


import rx.functions.Action1;

final class ConversationPresenter$$Lambda$93 implements Action1 {
    private final ConversationPresenter arg$1;

    private ConversationPresenter$$Lambda$93(ConversationPresenter conversationPresenter) {
        this.arg$1 = conversationPresenter;
    }

    public static Action1 a(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$93(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        this.arg$1.onChannelLoadFailed((Throwable) obj);
    }
}
