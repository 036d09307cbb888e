/*
 * Adapts the static ChatsListPresenter.logOrganizationLoaded to Action1, so each Organization
 * passed to call is sent to that method.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.model.organization.Organization;


import rx.functions.Action1;

final /* synthetic */ class ChatsListPresenter$$Lambda$18 implements Action1 {
    /**
     * The class captures nothing, so one instance is created during class initialization and
     * getInstance returns it each time.
     */
    private static final ChatsListPresenter$$Lambda$18 instance;

    static {
        instance = new ChatsListPresenter$$Lambda$18();
    }

    private ChatsListPresenter$$Lambda$18() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        // The cast requires an Organization and throws ClassCastException for any other type.
        ChatsListPresenter.logOrganizationLoaded((Organization) obj);
    }
}
