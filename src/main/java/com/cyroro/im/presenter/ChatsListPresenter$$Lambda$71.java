/*
 * Hands each emitted Throwable to the static onTypingError. It holds no state, so lambdaFactory$
 * returns the single instance built when the class loads.
 */
package com.cyroro.im.presenter;


import rx.functions.Action1;

final class ChatsListPresenter$$Lambda$71 implements Action1 {
    private static final ChatsListPresenter$$Lambda$71 instance = new ChatsListPresenter$$Lambda$71();

    private ChatsListPresenter$$Lambda$71() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ChatsListPresenter.onTypingError((Throwable) obj);
    }
}
