/*
 * Adapts the static ChatsListPresenter.updateUnreadItem to an RxJava Action1, casting each object
 * to ReadHistoryEvent and returning nothing.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.sdk.event.ReadHistoryEvent;


import rx.functions.Action1;

final class ChatsListPresenter$$Lambda$48 implements Action1 {
    /**
     * A single shared instance works because the wrapper holds no state.
     */
    private static final ChatsListPresenter$$Lambda$48 instance = new ChatsListPresenter$$Lambda$48();

    private ChatsListPresenter$$Lambda$48() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ChatsListPresenter.updateUnreadItem((ReadHistoryEvent) obj);
    }
}
