package com.cyroro.im.sdk.service;

import rx.functions.Action1;

/**
 * Error handler with nothing captured; every Throwable goes to logEditPhotoError, so
 * one shared instance suffices.
 */
final /* synthetic */ class ProfileServiceImpl$$Lambda$49 implements Action1 {
    private static final ProfileServiceImpl$$Lambda$49 instance = new ProfileServiceImpl$$Lambda$49();

    private ProfileServiceImpl$$Lambda$49() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ProfileServiceImpl.logEditPhotoError((Throwable) obj);
    }
}
