/*
 * Adapts the static ChatsListPresenter.onNewMessageError to Action1, passing along each Throwable
 * handed to call.
 */
package com.cyroro.im.presenter;


import rx.functions.Action1;

final /* synthetic */ class ChatsListPresenter$$Lambda$39 implements Action1 {
    /**
     * Nothing is captured, so one instance created during class initialization is returned by each
     * getInstance call.
     */
    private static final ChatsListPresenter$$Lambda$39 instance;

    static {
        instance = new ChatsListPresenter$$Lambda$39();
    }

    private ChatsListPresenter$$Lambda$39() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ChatsListPresenter.onNewMessageError((Throwable) obj);
    }
}
