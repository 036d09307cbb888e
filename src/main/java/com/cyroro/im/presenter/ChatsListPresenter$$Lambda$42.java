/*
 * Adapts the static ChatsListPresenter.filterMessageToDelete to an RxJava Func1, casting each
 * object to MsgEditedEvent and returning the method's result unchanged.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.sdk.event.MsgEditedEvent;


import rx.functions.Func1;

final class ChatsListPresenter$$Lambda$42 implements Func1 {
    /**
     * A single shared instance works because the wrapper holds no state.
     */
    private static final ChatsListPresenter$$Lambda$42 instance = new ChatsListPresenter$$Lambda$42();

    private ChatsListPresenter$$Lambda$42() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return ChatsListPresenter.filterMessageToDelete((MsgEditedEvent) obj);
    }
}
