package com.cyroro.im.sdk.service.organizations;

import com.cyroro.im.java.tl.api.models.organization.TLSearchOrganizationsResponse;


import rx.functions.Func1;

/**
 * One shared instance, since toSearchResultOrganizations is static and nothing is captured. Each
 * search response is cast and handed over.
 */
final class OrganizationServiceImpl$$Lambda$5 implements Func1 {
    private static final OrganizationServiceImpl$$Lambda$5 instance = new OrganizationServiceImpl$$Lambda$5();

    private OrganizationServiceImpl$$Lambda$5() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return OrganizationServiceImpl.toSearchResultOrganizations((TLSearchOrganizationsResponse) obj);
    }
}
