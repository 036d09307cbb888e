/*
 * Adapts the static ChatsListPresenter.onDeleteChannelError to Action1, passing along each
 * Throwable it receives.
 */
package com.cyroro.im.presenter;


import rx.functions.Action1;

final /* synthetic */ class ChatsListPresenter$$Lambda$15 implements Action1 {
    /**
     * Nothing is captured, so a single instance made during class initialization is returned by
     * each getInstance call.
     */
    private static final ChatsListPresenter$$Lambda$15 instance;

    static {
        instance = new ChatsListPresenter$$Lambda$15();
    }

    private ChatsListPresenter$$Lambda$15() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ChatsListPresenter.onDeleteChannelError((Throwable) obj);
    }
}
