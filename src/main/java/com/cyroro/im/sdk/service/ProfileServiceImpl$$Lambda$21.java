package com.cyroro.im.sdk.service;

import com.cyroro.im.model.peer.Group;

import java.util.List;

import rx.functions.Func0;

/**
 * Holds the service, list and group; addUsersRequest runs only inside call(), and the list is
 * shared by reference, not copied.
 */
final class ProfileServiceImpl$$Lambda$21 implements Func0 {
    private final ProfileServiceImpl service;
    private final List list;
    private final Group group;

    private ProfileServiceImpl$$Lambda$21(ProfileServiceImpl service, List list, Group group) {
        this.service = service;
        this.list = list;
        this.group = group;
    }

    public static Func0 create(ProfileServiceImpl service, List list, Group group) {
        return new ProfileServiceImpl$$Lambda$21(service, list, group);
    }

    @Override
    public Object call() {
        return this.service.addUsersRequest(this.list, this.group);
    }
}
