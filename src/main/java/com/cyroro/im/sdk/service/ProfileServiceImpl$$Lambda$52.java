/*
 * mapRemoveUsersResult is called anew for every item, and the function it returns is applied at
 * once to the reply.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

import rx.functions.Func1;

/**
 * Stateless singleton that maps the TPLVoidz reply through mapRemoveUsersResult.
 */
final /* synthetic */ class ProfileServiceImpl$$Lambda$52 implements Func1 {
    private static final ProfileServiceImpl$$Lambda$52 instance = new ProfileServiceImpl$$Lambda$52();

    private ProfileServiceImpl$$Lambda$52() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        // Emitted values of any type other than TPLVoidz fail this cast with ClassCastException.
        return ProfileServiceImpl.mapRemoveUsersResult().call((TPLVoidz) obj);
    }
}
