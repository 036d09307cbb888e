/*
 * Sends a Throwable to the presenter's onChannelProfileFailed via RxJava's Action1, using the
 * presenter captured when lambdaFactory$ ran.
 */
package com.cyroro.im.chat;


import rx.functions.Action1;

final class ConversationPresenter$$Lambda$50 implements Action1 {
    private final ConversationPresenter arg$1;

    private ConversationPresenter$$Lambda$50(ConversationPresenter conversationPresenter) {
        this.arg$1 = conversationPresenter;
    }

    public static Action1 lambdaFactory$(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$50(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        // Any item that is not a Throwable throws ClassCastException here, before
        // onChannelProfileFailed is reached.
        this.arg$1.onChannelProfileFailed((Throwable) obj);
    }
}
