/*
 * Wraps a given OrganizationServiceImpl as an RxJava Func1 that turns each organization-categories
 * response into whatever that service's toCategories method returns.
 */
package com.cyroro.im.sdk.service.organizations;

import com.cyroro.im.java.tl.administration.models.server.categories.TLGetOrganizationCategoriesResponse;


import rx.functions.Func1;

final class OrganizationServiceImpl$$Lambda$37 implements Func1 {
    private final OrganizationServiceImpl service;

    private OrganizationServiceImpl$$Lambda$37(OrganizationServiceImpl organizationServiceImpl) {
        this.service = organizationServiceImpl;
    }

    public static Func1 create(OrganizationServiceImpl organizationServiceImpl) {
        return new OrganizationServiceImpl$$Lambda$37(organizationServiceImpl);
    }

    @Override
    public Object call(Object obj) {
        // The cast throws ClassCastException if the stream emits anything other than a
        // TLGetOrganizationCategoriesResponse.
        return this.service.toCategories((TLGetOrganizationCategoriesResponse) obj);
    }
}
