/*
 * Defers reading cached categories: an RxJava Func0 that asks the captured OrganizationServiceImpl
 * for getCachedCategories each time it is called.
 */
package com.cyroro.im.sdk.service.organizations;


import rx.functions.Func0;

final class OrganizationServiceImpl$$Lambda$39 implements Func0 {
    private final OrganizationServiceImpl service;

    private OrganizationServiceImpl$$Lambda$39(OrganizationServiceImpl organizationServiceImpl) {
        this.service = organizationServiceImpl;
    }

    public static Func0 create(OrganizationServiceImpl organizationServiceImpl) {
        return new OrganizationServiceImpl$$Lambda$39(organizationServiceImpl);
    }

    @Override
    public Object call() {
        // The cache is read when call runs, not when create runs.
        return this.service.getCachedCategories();
    }
}
