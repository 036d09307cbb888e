/*
 * Stateless callback that passes each emitted TLMessageAction to
 * ProfileServiceImpl.notifyPhotoDeleted. The class has no fields besides this shared instance, so
 * create returns the same object on every call.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.java.tl.api.models.TLMessageAction;


import rx.functions.Action1;

final class ProfileServiceImpl$$Lambda$13 implements Action1 {
    private static final ProfileServiceImpl$$Lambda$13 instance = new ProfileServiceImpl$$Lambda$13();

    private ProfileServiceImpl$$Lambda$13() {
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object action) {
        ProfileServiceImpl.notifyPhotoDeleted((TLMessageAction) action);
    }
}
