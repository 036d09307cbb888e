/*
 * Used as one step in a reply chain. The function is obtained from mapChatDemocracyResult again on
 * every call rather than being cached.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

import rx.functions.Func1;

/**
 * Stateless singleton that maps the TPLVoidz reply through mapChatDemocracyResult.
 */
final /* synthetic */ class ProfileServiceImpl$$Lambda$48 implements Func1 {
    private static final ProfileServiceImpl$$Lambda$48 instance = new ProfileServiceImpl$$Lambda$48();

    private ProfileServiceImpl$$Lambda$48() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        // An emitted value that is not a TPLVoidz throws ClassCastException before
        // mapChatDemocracyResult is reached.
        return ProfileServiceImpl.mapChatDemocracyResult().call((TPLVoidz) obj);
    }
}
