/*
 * Routes a failure Throwable to the static ConversationPresenter.onNewMessagesFailed through
 * RxJava's Action1.
 */
package com.cyroro.im.chat;


import rx.functions.Action1;

final class ConversationPresenter$$Lambda$31 implements Action1 {
    /**
     * Holds no presenter, so a single shared instance serves every lambdaFactory$ call.
     */
    private static final ConversationPresenter$$Lambda$31 instance = new ConversationPresenter$$Lambda$31();

    private ConversationPresenter$$Lambda$31() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ConversationPresenter.onNewMessagesFailed((Throwable) obj);
    }
}
