/*
 * Wraps a ChatsListPresenter as an Action1 that sends each UnreadSnapshot item to that presenter's
 * onUnreadUpdated.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.sdk.unread.model.UnreadSnapshot;


import rx.functions.Action1;

final /* synthetic */ class ChatsListPresenter$$Lambda$24 implements Action1 {
    private final ChatsListPresenter arg$1;

    private ChatsListPresenter$$Lambda$24(ChatsListPresenter chatsListPresenter) {
        this.arg$1 = chatsListPresenter;
    }

    /**
     * Each call creates a new wrapper, and the presenter captured here receives every snapshot
     * this instance is given.
     */
    public static Action1 create(ChatsListPresenter chatsListPresenter) {
        return new ChatsListPresenter$$Lambda$24(chatsListPresenter);
    }

    @Override
    public void call(Object obj) {
        // An item of any other type than UnreadSnapshot fails the cast with ClassCastException.
        this.arg$1.onUnreadUpdated((UnreadSnapshot) obj);
    }
}
