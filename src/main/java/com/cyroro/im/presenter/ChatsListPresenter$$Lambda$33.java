/*
 * A Func1 that maps each BroadcastChangedEvent to the value of its getBroadcast, without involving
 * any presenter.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.sdk.event.BroadcastChangedEvent;


import rx.functions.Func1;

final /* synthetic */ class ChatsListPresenter$$Lambda$33 implements Func1 {
    /**
     * Because it captures nothing, one instance built during class initialization is returned by
     * each getInstance call.
     */
    private static final ChatsListPresenter$$Lambda$33 instance;

    static {
        instance = new ChatsListPresenter$$Lambda$33();
    }

    private ChatsListPresenter$$Lambda$33() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        // An item that is not a BroadcastChangedEvent fails the cast with ClassCastException
        // before getBroadcast is called.
        return ((BroadcastChangedEvent) obj).getBroadcast();
    }
}
