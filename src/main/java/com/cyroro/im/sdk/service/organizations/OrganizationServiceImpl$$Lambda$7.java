/*
 * Calls getOrganization on the captured OrganizationServiceImpl with the captured int and returns
 * its result, acting as an RxJava Func0.
 */
package com.cyroro.im.sdk.service.organizations;


import rx.functions.Func0;

final class OrganizationServiceImpl$$Lambda$7 implements Func0 {
    private final OrganizationServiceImpl service;
    private final int value;

    private OrganizationServiceImpl$$Lambda$7(OrganizationServiceImpl organizationServiceImpl, int i) {
        this.service = organizationServiceImpl;
        this.value = i;
    }

    public static Func0 create(OrganizationServiceImpl organizationServiceImpl, int i) {
        return new OrganizationServiceImpl$$Lambda$7(organizationServiceImpl, i);
    }

    @Override
    public Object call() {
        // The lookup runs each time call is invoked, not when create is.
        return this.service.getOrganization(this.value);
    }
}
