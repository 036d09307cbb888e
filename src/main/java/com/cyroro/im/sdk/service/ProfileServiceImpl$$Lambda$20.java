/*
 * Deferred request: create captures a service, a list and a Broadcast, and every call() runs
 * removeBroadcastUsers with them and returns its result as an Object.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.model.peer.Broadcast;

import java.util.List;

import rx.functions.Func0;

final class ProfileServiceImpl$$Lambda$20 implements Func0 {
    private final ProfileServiceImpl service;
    /**
     * Only the reference is stored, so changes made to the list after create are visible when call
     * runs.
     */
    private final List list;
    private final Broadcast broadcast;

    private ProfileServiceImpl$$Lambda$20(ProfileServiceImpl service, List list, Broadcast broadcast) {
        this.service = service;
        this.list = list;
        this.broadcast = broadcast;
    }

    public static Func0 create(ProfileServiceImpl service, List list, Broadcast broadcast) {
        return new ProfileServiceImpl$$Lambda$20(service, list, broadcast);
    }

    @Override
    public Object call() {
        return this.service.removeBroadcastUsers(this.list, this.broadcast);
    }
}
