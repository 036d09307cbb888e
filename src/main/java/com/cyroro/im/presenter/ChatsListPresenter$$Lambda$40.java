/*
 * Adapts the static ChatsListPresenter.filterMessageEdited to an RxJava Func1, casting each object
 * to MsgEditedEvent and returning the method's result unchanged.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.sdk.event.MsgEditedEvent;


import rx.functions.Func1;

final class ChatsListPresenter$$Lambda$40 implements Func1 {
    /**
     * A single shared instance works because the wrapper holds no state.
     */
    private static final ChatsListPresenter$$Lambda$40 instance = new ChatsListPresenter$$Lambda$40();

    private ChatsListPresenter$$Lambda$40() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return ChatsListPresenter.filterMessageEdited((MsgEditedEvent) obj);
    }
}
