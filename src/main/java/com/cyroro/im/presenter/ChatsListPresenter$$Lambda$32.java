/*
 * Adapts the static ChatsListPresenter.onNewMessagesBatchError to Action1, forwarding each
 * Throwable given to call.
 */
package com.cyroro.im.presenter;


import rx.functions.Action1;

final /* synthetic */ class ChatsListPresenter$$Lambda$32 implements Action1 {
    /**
     * Nothing is captured, so a single instance made during class initialization is returned by
     * each getInstance call.
     */
    private static final ChatsListPresenter$$Lambda$32 instance;

    static {
        instance = new ChatsListPresenter$$Lambda$32();
    }

    private ChatsListPresenter$$Lambda$32() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ChatsListPresenter.onNewMessagesBatchError((Throwable) obj);
    }
}
