/*
 * Adapts the static ChatsListPresenter.logUserLoaded to Action1, so each User passed to call
 * reaches that method.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.model.peer.User;


import rx.functions.Action1;

final /* synthetic */ class ChatsListPresenter$$Lambda$21 implements Action1 {
    /**
     * With no captured state, one instance created during class initialization is shared by every
     * getInstance call.
     */
    private static final ChatsListPresenter$$Lambda$21 instance;

    static {
        instance = new ChatsListPresenter$$Lambda$21();
    }

    private ChatsListPresenter$$Lambda$21() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        // An item that is not a User fails this cast with ClassCastException.
        ChatsListPresenter.logUserLoaded((User) obj);
    }
}
