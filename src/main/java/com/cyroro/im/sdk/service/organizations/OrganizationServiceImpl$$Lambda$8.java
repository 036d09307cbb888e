/*
 * Binds an OrganizationServiceImpl into an RxJava Func1 that passes each TLOrganizationFull to its
 * storeFullOrganization method and returns what that method returns.
 */
package com.cyroro.im.sdk.service.organizations;

import com.cyroro.im.java.tl.api.models.organization.TLOrganizationFull;


import rx.functions.Func1;

final class OrganizationServiceImpl$$Lambda$8 implements Func1 {
    /**
     * Set once in the constructor, and create builds a new wrapper for each call.
     */
    private final OrganizationServiceImpl service;

    private OrganizationServiceImpl$$Lambda$8(OrganizationServiceImpl organizationServiceImpl) {
        this.service = organizationServiceImpl;
    }

    public static Func1 create(OrganizationServiceImpl organizationServiceImpl) {
        return new OrganizationServiceImpl$$Lambda$8(organizationServiceImpl);
    }

    @Override
    public Object call(Object obj) {
        return this.service.storeFullOrganization((TLOrganizationFull) obj);
    }
}
