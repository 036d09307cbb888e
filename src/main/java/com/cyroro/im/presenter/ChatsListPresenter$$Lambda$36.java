/*
 * Wraps a ChatsListPresenter as a Func1 that checks each NewMessageEvent with that presenter's
 * isNewMessageForOrg and returns the answer.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.sdk.event.NewMessageEvent;


import rx.functions.Func1;

final /* synthetic */ class ChatsListPresenter$$Lambda$36 implements Func1 {
    private final ChatsListPresenter arg$1;

    private ChatsListPresenter$$Lambda$36(ChatsListPresenter chatsListPresenter) {
        this.arg$1 = chatsListPresenter;
    }

    /**
     * Each call creates a new function object, and arg$1 fixes the presenter that makes the check.
     */
    public static Func1 create(ChatsListPresenter chatsListPresenter) {
        return new ChatsListPresenter$$Lambda$36(chatsListPresenter);
    }

    @Override
    public Object call(Object obj) {
        // The value from isNewMessageForOrg is returned unchanged, and any item other than a
        // NewMessageEvent throws ClassCastException.
        return this.arg$1.isNewMessageForOrg((NewMessageEvent) obj);
    }
}
