/*
 * Adapts the static ChatsListPresenter.filterMessagesDeleted to an RxJava Func1, casting each
 * object to MessagesDeletedEvent and returning the method's result unchanged.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.sdk.event.MessagesDeletedEvent;


import rx.functions.Func1;

final class ChatsListPresenter$$Lambda$56 implements Func1 {
    /**
     * A single shared instance works because the wrapper holds no state.
     */
    private static final ChatsListPresenter$$Lambda$56 instance = new ChatsListPresenter$$Lambda$56();

    private ChatsListPresenter$$Lambda$56() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return ChatsListPresenter.filterMessagesDeleted((MessagesDeletedEvent) obj);
    }
}
