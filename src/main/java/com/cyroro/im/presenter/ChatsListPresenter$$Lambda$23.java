/*
 * Adapts the static ChatsListPresenter.onUserError to Action1, passing along each Throwable handed
 * to call.
 */
package com.cyroro.im.presenter;


import rx.functions.Action1;

final /* synthetic */ class ChatsListPresenter$$Lambda$23 implements Action1 {
    /**
     * No state is captured, so one instance built during class initialization is returned by each
     * getInstance call.
     */
    private static final ChatsListPresenter$$Lambda$23 instance;

    static {
        instance = new ChatsListPresenter$$Lambda$23();
    }

    private ChatsListPresenter$$Lambda$23() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ChatsListPresenter.onUserError((Throwable) obj);
    }
}
