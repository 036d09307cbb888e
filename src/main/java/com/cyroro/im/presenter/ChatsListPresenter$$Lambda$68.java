/*
 * Adapts the static ChatsListPresenter.onContactListError to an RxJava Action1 that receives each
 * Throwable.
 */
package com.cyroro.im.presenter;


import rx.functions.Action1;

final class ChatsListPresenter$$Lambda$68 implements Action1 {
    /**
     * A single shared instance works because the wrapper holds no state.
     */
    private static final ChatsListPresenter$$Lambda$68 instance = new ChatsListPresenter$$Lambda$68();

    private ChatsListPresenter$$Lambda$68() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ChatsListPresenter.onContactListError((Throwable) obj);
    }
}
