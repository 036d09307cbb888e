/*
 * Deferred request: create captures a service, a list, a Group and an int, and every call() runs
 * addUsersRequest with those values and returns its result as an Object.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.model.peer.Group;

import java.util.List;

import rx.functions.Func0;

final class ProfileServiceImpl$$Lambda$19 implements Func0 {
    private final ProfileServiceImpl service;
    /**
     * Only the reference is stored, so changes made to the list after create are visible when call
     * runs.
     */
    private final List list;
    private final Group group;
    private final int value;

    private ProfileServiceImpl$$Lambda$19(ProfileServiceImpl service, List list, Group group, int value) {
        this.service = service;
        this.list = list;
        this.group = group;
        this.value = value;
    }

    public static Func0 create(ProfileServiceImpl service, List list, Group group, int value) {
        return new ProfileServiceImpl$$Lambda$19(service, list, group, value);
    }

    @Override
    public Object call() {
        return this.service.addUsersRequest(this.list, this.group, this.value);
    }
}
