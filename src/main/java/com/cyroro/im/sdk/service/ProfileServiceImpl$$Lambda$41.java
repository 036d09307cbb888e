/*
 * Stateless Action1 that hands each emitted FileState to reportUploadProgress. Since nothing is
 * captured, lambdaFactory$ returns the single shared instance; items that are not FileState fail
 * the cast.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.sdk.file.model.FileState;

import rx.functions.Action1;

final /* synthetic */ class ProfileServiceImpl$$Lambda$41 implements Action1 {
    private static final ProfileServiceImpl$$Lambda$41 instance = new ProfileServiceImpl$$Lambda$41();

    private ProfileServiceImpl$$Lambda$41() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ProfileServiceImpl.reportUploadProgress((FileState) obj);
    }
}
