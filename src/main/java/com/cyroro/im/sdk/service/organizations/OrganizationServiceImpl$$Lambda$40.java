/*
 * Passes each emitted List to the static OrganizationServiceImpl.toOwnedOrganizationIds and
 * returns its result, acting as an RxJava Func1.
 */
package com.cyroro.im.sdk.service.organizations;

import java.util.List;

import rx.functions.Func1;

final class OrganizationServiceImpl$$Lambda$40 implements Func1 {
    private static final OrganizationServiceImpl$$Lambda$40 instance = new OrganizationServiceImpl$$Lambda$40();

    private OrganizationServiceImpl$$Lambda$40() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        // This is a raw List cast, so element types are not checked here.
        return OrganizationServiceImpl.toOwnedOrganizationIds((List) obj);
    }
}
