/*
 * Hands each Boolean item to the presenter's setNotifyEnabled through RxJava's Action1, bound to
 * the presenter captured when this object was built.
 */
package com.cyroro.im.chat;


import rx.functions.Action1;

final class ConversationPresenter$$Lambda$58 implements Action1 {
    private final ConversationPresenter arg$1;

    private ConversationPresenter$$Lambda$58(ConversationPresenter conversationPresenter) {
        this.arg$1 = conversationPresenter;
    }

    public static Action1 lambdaFactory$(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$58(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        // A non-Boolean item throws ClassCastException before setNotifyEnabled runs, so the
        // presenter only ever receives a Boolean.
        this.arg$1.setNotifyEnabled((Boolean) obj);
    }
}
