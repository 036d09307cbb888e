/*
 * Binds a ChatsListPresenter to an Action1 whose call delivers each User item to that presenter's
 * onUserLoaded.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.model.peer.User;


import rx.functions.Action1;

final /* synthetic */ class ChatsListPresenter$$Lambda$22 implements Action1 {
    private final ChatsListPresenter arg$1;

    private ChatsListPresenter$$Lambda$22(ChatsListPresenter chatsListPresenter) {
        this.arg$1 = chatsListPresenter;
    }

    /**
     * Each call returns a new wrapper, and the presenter captured here is the one that receives
     * every later User.
     */
    public static Action1 create(ChatsListPresenter chatsListPresenter) {
        return new ChatsListPresenter$$Lambda$22(chatsListPresenter);
    }

    @Override
    public void call(Object obj) {
        // The item must be a User, or the cast throws ClassCastException before onUserLoaded runs.
        this.arg$1.onUserLoaded((User) obj);
    }
}
