/*
 * Maps each TPLVoidz result through the Func1 returned by
 * ProfileServiceImpl.mapChannelSignaturesResult. create hands out one shared instance.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.java.tl.tpl.models.TPLVoidz;


import rx.functions.Func1;

final class ProfileServiceImpl$$Lambda$24 implements Func1 {
    private static final ProfileServiceImpl$$Lambda$24 instance = new ProfileServiceImpl$$Lambda$24();

    private ProfileServiceImpl$$Lambda$24() {
    }

    public static Func1 create() {
        return instance;
    }

    @Override
    public Object call(Object result) {
        // The mapper is fetched again on every call rather than held in a field.
        return ProfileServiceImpl.mapChannelSignaturesResult().call((TPLVoidz) result);
    }
}
