/*
 * Turns each alias-check response into the result of the static
 * OrganizationServiceImpl.toAliasAvailability, acting as an RxJava Func1.
 */
package com.cyroro.im.sdk.service.organizations;

import com.cyroro.im.java.tl.api.models.alias.TLCheckAliasResponse;


import rx.functions.Func1;

final class OrganizationServiceImpl$$Lambda$46 implements Func1 {
    /**
     * It holds no state, so the single instance from getInstance serves all calls.
     */
    private static final OrganizationServiceImpl$$Lambda$46 instance = new OrganizationServiceImpl$$Lambda$46();

    private OrganizationServiceImpl$$Lambda$46() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return OrganizationServiceImpl.toAliasAvailability((TLCheckAliasResponse) obj);
    }
}
