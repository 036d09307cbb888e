/*
 * Action that passes each emitted TLMessageAction to the service's cacheGroupPhoto, along with the
 * group and int captured by create. Each create call builds a new instance holding those three
 * values.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.java.tl.api.models.TLMessageAction;
import com.cyroro.im.model.peer.Group;


import rx.functions.Action1;

final class ProfileServiceImpl$$Lambda$10 implements Action1 {
    private final ProfileServiceImpl service;
    private final Group group;
    private final int value;

    private ProfileServiceImpl$$Lambda$10(ProfileServiceImpl service, Group group, int value) {
        this.service = service;
        this.group = group;
        this.value = value;
    }

    public static Action1 create(ProfileServiceImpl service, Group group, int value) {
        return new ProfileServiceImpl$$Lambda$10(service, group, value);
    }

    @Override
    public void call(Object action) {
        // An argument that is not a TLMessageAction throws ClassCastException here, before
        // cacheGroupPhoto runs.
        this.service.cacheGroupPhoto(this.group, this.value, (TLMessageAction) action);
    }
}
