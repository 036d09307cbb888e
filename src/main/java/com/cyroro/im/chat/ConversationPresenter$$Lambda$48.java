/*
 * Routes a Throwable to the presenter's onError through RxJava's Action1, bound to the presenter
 * given to lambdaFactory$.
 */
package com.cyroro.im.chat;


import rx.functions.Action1;

final class ConversationPresenter$$Lambda$48 implements Action1 {
    private final ConversationPresenter arg$1;

    private ConversationPresenter$$Lambda$48(ConversationPresenter conversationPresenter) {
        this.arg$1 = conversationPresenter;
    }

    public static Action1 lambdaFactory$(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$48(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        // An item that is not a Throwable would throw ClassCastException here, before onError is
        // reached.
        this.arg$1.onError((Throwable) obj);
    }
}
