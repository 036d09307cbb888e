/*
 * Binds a given OrganizationServiceImpl into an RxJava Func1 that maps each subcategories response
 * through that service's toSubcategories method.
 */
package com.cyroro.im.sdk.service.organizations;

import com.cyroro.im.java.tl.api.models.categories.TLGetOrganizationSubcategoriesResponse;


import rx.functions.Func1;

final class OrganizationServiceImpl$$Lambda$38 implements Func1 {
    /**
     * Captured at creation, and each create call yields a new wrapper around the service it is
     * given.
     */
    private final OrganizationServiceImpl service;

    private OrganizationServiceImpl$$Lambda$38(OrganizationServiceImpl organizationServiceImpl) {
        this.service = organizationServiceImpl;
    }

    public static Func1 create(OrganizationServiceImpl organizationServiceImpl) {
        return new OrganizationServiceImpl$$Lambda$38(organizationServiceImpl);
    }

    @Override
    public Object call(Object obj) {
        return this.service.toSubcategories((TLGetOrganizationSubcategoriesResponse) obj);
    }
}
