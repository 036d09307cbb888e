package com.cyroro.im.sdk.service;

import rx.functions.Func1;

/**
 * Lookup step of the user refresh. It passes the captured organization id and rid, plus the
 * incoming Long as the access hash, to findUser.
 */
final class NavigationInteractorImpl$$Lambda$1 implements Func1 {
    private final NavigationInteractorImpl arg$1;
    private final int arg$2;
    private final Integer arg$3;

    private NavigationInteractorImpl$$Lambda$1(NavigationInteractorImpl navigationInteractorImpl, int organizationId, Integer rid) {
        this.arg$1 = navigationInteractorImpl;
        this.arg$2 = organizationId;
        this.arg$3 = rid;
    }

    public static Func1 lambdaFactory$(NavigationInteractorImpl navigationInteractorImpl, int organizationId, Integer rid) {
        return new NavigationInteractorImpl$$Lambda$1(navigationInteractorImpl, organizationId, rid);
    }

    @Override
    public Object call(Object obj) {
        return this.arg$1.findUser(this.arg$2, this.arg$3, (Long) obj);
    }
}
