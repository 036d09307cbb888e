/*
 * Stateless callback that passes each emitted TLMessageAction to
 * ProfileServiceImpl.notifyPhotoChanged. The class has no fields besides this shared instance, so
 * create returns the same object on every call.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.java.tl.api.models.TLMessageAction;


import rx.functions.Action1;

final class ProfileServiceImpl$$Lambda$16 implements Action1 {
    private static final ProfileServiceImpl$$Lambda$16 instance = new ProfileServiceImpl$$Lambda$16();

    private ProfileServiceImpl$$Lambda$16() {
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object action) {
        ProfileServiceImpl.notifyPhotoChanged((TLMessageAction) action);
    }
}
