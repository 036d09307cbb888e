/*
 * mapChangeRoleResult is called anew for every item, and the function it returns is applied to
 * that reply right away.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

import rx.functions.Func1;

/**
 * Stateless singleton that maps the TPLVoidz reply through mapChangeRoleResult.
 */
final /* synthetic */ class ProfileServiceImpl$$Lambda$50 implements Func1 {
    private static final ProfileServiceImpl$$Lambda$50 instance = new ProfileServiceImpl$$Lambda$50();

    private ProfileServiceImpl$$Lambda$50() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        // An emitted value that is not a TPLVoidz throws ClassCastException here, so the mapper
        // never runs.
        return ProfileServiceImpl.mapChangeRoleResult().call((TPLVoidz) obj);
    }
}
