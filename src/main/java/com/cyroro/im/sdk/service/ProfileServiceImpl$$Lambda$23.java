/*
 * Maps each TPLVoidz result through the Func1 returned by
 * ProfileServiceImpl.mapChatDemocracyResult. create hands out one shared instance.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.java.tl.tpl.models.TPLVoidz;


import rx.functions.Func1;

final class ProfileServiceImpl$$Lambda$23 implements Func1 {
    private static final ProfileServiceImpl$$Lambda$23 instance = new ProfileServiceImpl$$Lambda$23();

    private ProfileServiceImpl$$Lambda$23() {
    }

    public static Func1 create() {
        return instance;
    }

    @Override
    public Object call(Object result) {
        // The mapper is fetched again on every call rather than held in a field.
        return ProfileServiceImpl.mapChatDemocracyResult().call((TPLVoidz) result);
    }
}
