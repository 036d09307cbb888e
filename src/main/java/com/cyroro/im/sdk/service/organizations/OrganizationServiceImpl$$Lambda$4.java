/*
 * Maps each organization search response to the result of the static
 * OrganizationServiceImpl.toSearchResultOrganizationList, acting as an RxJava Func1.
 */
package com.cyroro.im.sdk.service.organizations;

import com.cyroro.im.java.tl.api.models.organization.TLSearchOrganizationsResponse;


import rx.functions.Func1;

final class OrganizationServiceImpl$$Lambda$4 implements Func1 {
    /**
     * The target method is static and nothing is captured, so one instance is shared by all
     * callers.
     */
    private static final OrganizationServiceImpl$$Lambda$4 instance = new OrganizationServiceImpl$$Lambda$4();

    private OrganizationServiceImpl$$Lambda$4() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return OrganizationServiceImpl.toSearchResultOrganizationList((TLSearchOrganizationsResponse) obj);
    }
}
