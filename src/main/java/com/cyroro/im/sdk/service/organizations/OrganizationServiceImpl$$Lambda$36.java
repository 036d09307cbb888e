/*
 * Forwards each error it receives, cast to Throwable, to
 * OrganizationServiceImpl.notifyChangeError, acting as an RxJava Action1.
 */
package com.cyroro.im.sdk.service.organizations;


import rx.functions.Action1;

final class OrganizationServiceImpl$$Lambda$36 implements Action1 {
    /**
     * Nothing is captured, so one shared instance serves every caller.
     */
    private static final OrganizationServiceImpl$$Lambda$36 instance = new OrganizationServiceImpl$$Lambda$36();

    private OrganizationServiceImpl$$Lambda$36() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        OrganizationServiceImpl.notifyChangeError((Throwable) obj);
    }
}
