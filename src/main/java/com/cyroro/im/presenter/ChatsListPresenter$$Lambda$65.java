/*
 * Adapts the static ChatsListPresenter.onHistoryClearedError to an RxJava Action1 that receives
 * each Throwable.
 */
package com.cyroro.im.presenter;


import rx.functions.Action1;

final class ChatsListPresenter$$Lambda$65 implements Action1 {
    /**
     * A single shared instance works because the wrapper holds no state.
     */
    private static final ChatsListPresenter$$Lambda$65 instance = new ChatsListPresenter$$Lambda$65();

    private ChatsListPresenter$$Lambda$65() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ChatsListPresenter.onHistoryClearedError((Throwable) obj);
    }
}
