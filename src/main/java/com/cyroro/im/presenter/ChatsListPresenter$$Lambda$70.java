/*
 * Passes each emitted value to the captured presenter's onTypingChanged after casting it to Map. A
 * value that is not a Map fails the cast before the presenter is reached.
 */
package com.cyroro.im.presenter;

import java.util.Map;

import rx.functions.Action1;

final class ChatsListPresenter$$Lambda$70 implements Action1 {
    private final ChatsListPresenter arg$1;

    private ChatsListPresenter$$Lambda$70(ChatsListPresenter chatsListPresenter) {
        this.arg$1 = chatsListPresenter;
    }

    public static Action1 lambdaFactory$(ChatsListPresenter chatsListPresenter) {
        return new ChatsListPresenter$$Lambda$70(chatsListPresenter);
    }

    @Override
    public void call(Object obj) {
        // Null passes the cast unchanged and reaches onTypingChanged as null.
        this.arg$1.onTypingChanged((Map) obj);
    }
}
