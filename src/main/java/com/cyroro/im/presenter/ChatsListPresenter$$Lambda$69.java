/*
 * Binds one ChatsListPresenter to an RxJava Func1, so each TypingStateSnapshot goes to that
 * presenter's mapTypingState and the result comes back as is.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.sdk.typing.TypingStateSnapshot;


import rx.functions.Func1;

final class ChatsListPresenter$$Lambda$69 implements Func1 {
    private final ChatsListPresenter presenter;

    private ChatsListPresenter$$Lambda$69(ChatsListPresenter chatsListPresenter) {
        this.presenter = chatsListPresenter;
    }

    /**
     * Each call builds a new wrapper around the given presenter, and nothing is cached between
     * calls.
     */
    public static Func1 create(ChatsListPresenter chatsListPresenter) {
        return new ChatsListPresenter$$Lambda$69(chatsListPresenter);
    }

    @Override
    public Object call(Object obj) {
        return this.presenter.mapTypingState((TypingStateSnapshot) obj);
    }
}
