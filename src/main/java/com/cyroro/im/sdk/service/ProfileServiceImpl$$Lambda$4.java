/*
 * Stateless Func1 that maps each TPLVoidz reply through the function returned by
 * mapEditChatTitleResult. Because nothing is captured, one shared instance serves every caller.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

import rx.functions.Func1;

final /* synthetic */ class ProfileServiceImpl$$Lambda$4 implements Func1 {
    private static final ProfileServiceImpl$$Lambda$4 instance = new ProfileServiceImpl$$Lambda$4();

    private ProfileServiceImpl$$Lambda$4() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return ProfileServiceImpl.mapEditChatTitleResult().call((TPLVoidz) obj);
    }
}
