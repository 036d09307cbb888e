/*
 * Binds a ChatsListPresenter to an Action1 whose call delivers each Organization item to that
 * presenter's onOrganizationLoaded.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.model.organization.Organization;


import rx.functions.Action1;

final /* synthetic */ class ChatsListPresenter$$Lambda$19 implements Action1 {
    private final ChatsListPresenter arg$1;

    private ChatsListPresenter$$Lambda$19(ChatsListPresenter chatsListPresenter) {
        this.arg$1 = chatsListPresenter;
    }

    /**
     * Each call returns a new instance, and the presenter captured here is the only one this
     * instance ever calls.
     */
    public static Action1 create(ChatsListPresenter chatsListPresenter) {
        return new ChatsListPresenter$$Lambda$19(chatsListPresenter);
    }

    @Override
    public void call(Object obj) {
        // Items that are not an Organization fail this cast with ClassCastException.
        this.arg$1.onOrganizationLoaded((Organization) obj);
    }
}
