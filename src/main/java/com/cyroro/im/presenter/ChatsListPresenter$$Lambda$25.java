/*
 * Wraps a ChatsListPresenter as a Func1 that asks that presenter's isInitForOrg about each
 * InitCompletedEvent and returns the answer.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.sdk.event.InitCompletedEvent;


import rx.functions.Func1;

final /* synthetic */ class ChatsListPresenter$$Lambda$25 implements Func1 {
    private final ChatsListPresenter arg$1;

    private ChatsListPresenter$$Lambda$25(ChatsListPresenter chatsListPresenter) {
        this.arg$1 = chatsListPresenter;
    }

    /**
     * Each call makes a new function object, and arg$1 fixes which presenter makes the decision.
     */
    public static Func1 create(ChatsListPresenter chatsListPresenter) {
        return new ChatsListPresenter$$Lambda$25(chatsListPresenter);
    }

    @Override
    public Object call(Object obj) {
        // The result of isInitForOrg is returned unchanged as the Func1 value, and a
        // non-InitCompletedEvent item throws ClassCastException.
        return this.arg$1.isInitForOrg((InitCompletedEvent) obj);
    }
}
