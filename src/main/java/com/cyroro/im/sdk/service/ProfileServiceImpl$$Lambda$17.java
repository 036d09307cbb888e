/*
 * Stateless error callback that passes each Throwable to ProfileServiceImpl.logChangeRoleError.
 */
package com.cyroro.im.sdk.service;


import rx.functions.Action1;

final class ProfileServiceImpl$$Lambda$17 implements Action1 {
    /**
     * The class captures nothing, so create returns this one shared object every time.
     */
    private static final ProfileServiceImpl$$Lambda$17 instance = new ProfileServiceImpl$$Lambda$17();

    private ProfileServiceImpl$$Lambda$17() {
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object error) {
        ProfileServiceImpl.logChangeRoleError((Throwable) error);
    }
}
