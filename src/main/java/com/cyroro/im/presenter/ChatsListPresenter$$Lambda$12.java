/*
 * Adapts the static ChatsListPresenter.onDeleteConversationError to Action1, forwarding each
 * Throwable given to call.
 */
package com.cyroro.im.presenter;


import rx.functions.Action1;

final /* synthetic */ class ChatsListPresenter$$Lambda$12 implements Action1 {
    /**
     * There is no captured state, so a single instance made during class initialization is
     * returned by every getInstance call.
     */
    private static final ChatsListPresenter$$Lambda$12 instance;

    static {
        instance = new ChatsListPresenter$$Lambda$12();
    }

    private ChatsListPresenter$$Lambda$12() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ChatsListPresenter.onDeleteConversationError((Throwable) obj);
    }
}
