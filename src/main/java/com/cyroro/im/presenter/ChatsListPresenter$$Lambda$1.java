/*
 * Adapts the static ChatsListPresenter.onLoadFailed to RxJava's Action1, so a Throwable passed to
 * call reaches that method.
 */
package com.cyroro.im.presenter;


import rx.functions.Action1;

final /* synthetic */ class ChatsListPresenter$$Lambda$1 implements Action1 {
    /**
     * This object holds no state, so one instance is built when the class initializes and
     * getInstance hands back that same object on each call.
     */
    private static final ChatsListPresenter$$Lambda$1 instance;

    static {
        instance = new ChatsListPresenter$$Lambda$1();
    }

    private ChatsListPresenter$$Lambda$1() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        // The item is cast to Throwable first, so an item of any other type throws
        // ClassCastException here.
        ChatsListPresenter.onLoadFailed((Throwable) obj);
    }
}
