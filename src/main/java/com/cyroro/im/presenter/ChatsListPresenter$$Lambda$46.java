/*
 * Adapts the static ChatsListPresenter.filterHistoryRead to an RxJava Func1, casting each object
 * to ReadHistoryEvent and returning the method's result unchanged.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.sdk.event.ReadHistoryEvent;


import rx.functions.Func1;

final class ChatsListPresenter$$Lambda$46 implements Func1 {
    /**
     * A single shared instance works because the wrapper holds no state.
     */
    private static final ChatsListPresenter$$Lambda$46 instance = new ChatsListPresenter$$Lambda$46();

    private ChatsListPresenter$$Lambda$46() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return ChatsListPresenter.filterHistoryRead((ReadHistoryEvent) obj);
    }
}
