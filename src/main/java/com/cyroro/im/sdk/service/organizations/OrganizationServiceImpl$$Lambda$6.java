/*
 * Maps a TPLVoidz response through the static OrganizationServiceImpl.toNoneForDecline, acting as
 * an RxJava Func1 held in one shared instance.
 */
package com.cyroro.im.sdk.service.organizations;

import com.cyroro.im.java.tl.tpl.models.TPLVoidz;


import rx.functions.Func1;

final class OrganizationServiceImpl$$Lambda$6 implements Func1 {
    private static final OrganizationServiceImpl$$Lambda$6 instance = new OrganizationServiceImpl$$Lambda$6();

    private OrganizationServiceImpl$$Lambda$6() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        // The input is cast before the call, so any other type fails here.
        return OrganizationServiceImpl.toNoneForDecline((TPLVoidz) obj);
    }
}
