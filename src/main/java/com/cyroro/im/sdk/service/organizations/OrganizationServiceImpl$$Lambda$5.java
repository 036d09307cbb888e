package com.cyroro.im.sdk.service.organizations;

import com.cyroro.im.java.tl.api.models.organization.TLSearchOrganizationsResponse;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Func1;

/**
 * One shared instance, since storeSearchOrganizations is static and nothing is captured. Each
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
    @LambdaForm$Hidden
    public Object call(Object obj) {
        return OrganizationServiceImpl.storeSearchOrganizations((TLSearchOrganizationsResponse) obj);
    }
}
