/*
 * Stateless error callback that passes each Throwable to
 * ProfileServiceImpl.notifyPhotoDeleteError.
 */
package com.cyroro.im.sdk.service;


import rx.functions.Action1;

final class ProfileServiceImpl$$Lambda$12 implements Action1 {
    /**
     * One instance is enough because the class keeps no per-use state, so create always returns
     * this same object.
     */
    private static final ProfileServiceImpl$$Lambda$12 instance = new ProfileServiceImpl$$Lambda$12();

    private ProfileServiceImpl$$Lambda$12() {
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object error) {
        ProfileServiceImpl.notifyPhotoDeleteError((Throwable) error);
    }
}
