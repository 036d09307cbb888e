package com.cyroro.im.sdk.service;

import com.cyroro.im.sdk.file.model.FileState;

import rx.functions.Func1;

/**
 * Holds no state, so the factory hands out the same instance; maps each FileState through
 * isUploadFinished.
 */
final /* synthetic */ class ProfileServiceImpl$$Lambda$42 implements Func1 {
    private static final ProfileServiceImpl$$Lambda$42 instance = new ProfileServiceImpl$$Lambda$42();

    private ProfileServiceImpl$$Lambda$42() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return ProfileServiceImpl.isUploadFinished((FileState) obj);
    }
}
