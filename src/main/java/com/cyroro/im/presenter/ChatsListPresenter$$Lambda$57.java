/*
 * Adapts the static ChatsListPresenter.checkMessagesDeleted to an RxJava Func1, casting each
 * object to MessagesDeletedEvent and returning the method's result unchanged.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.sdk.event.MessagesDeletedEvent;


import rx.functions.Func1;

final class ChatsListPresenter$$Lambda$57 implements Func1 {
    /**
     * A single shared instance works because the wrapper holds no state.
     */
    private static final ChatsListPresenter$$Lambda$57 instance = new ChatsListPresenter$$Lambda$57();

    private ChatsListPresenter$$Lambda$57() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return ChatsListPresenter.checkMessagesDeleted((MessagesDeletedEvent) obj);
    }
}
