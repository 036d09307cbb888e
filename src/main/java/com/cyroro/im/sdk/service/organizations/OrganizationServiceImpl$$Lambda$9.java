/*
 * Defers findOrganization: an RxJava Func0 that calls it on the captured OrganizationServiceImpl
 * with the captured int each time call runs.
 */
package com.cyroro.im.sdk.service.organizations;


import rx.functions.Func0;

final class OrganizationServiceImpl$$Lambda$9 implements Func0 {
    private final OrganizationServiceImpl service;
    /**
     * Fixed when create runs, so repeated calls all pass the same int.
     */
    private final int value;

    private OrganizationServiceImpl$$Lambda$9(OrganizationServiceImpl organizationServiceImpl, int i) {
        this.service = organizationServiceImpl;
        this.value = i;
    }

    public static Func0 create(OrganizationServiceImpl organizationServiceImpl, int i) {
        return new OrganizationServiceImpl$$Lambda$9(organizationServiceImpl, i);
    }

    @Override
    public Object call() {
        return this.service.findOrganization(this.value);
    }
}
