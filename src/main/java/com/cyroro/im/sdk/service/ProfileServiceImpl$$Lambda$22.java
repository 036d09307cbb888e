/*
 * Deferred request: create captures a service, a list, a Group and a Role, and every call() runs
 * changeRoleRequest with those three arguments in that order and returns its result as an Object.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.model.peer.Group;
import com.cyroro.im.model.peer.Role;

import java.util.List;

import rx.functions.Func0;

final class ProfileServiceImpl$$Lambda$22 implements Func0 {
    private final ProfileServiceImpl service;
    /**
     * Only the reference is stored, so changes made to the list after create are visible when call
     * runs, not when create was called.
     */
    private final List list;
    private final Group group;
    private final Role role;

    private ProfileServiceImpl$$Lambda$22(ProfileServiceImpl service, List list, Group group, Role role) {
        this.service = service;
        this.list = list;
        this.group = group;
        this.role = role;
    }

    public static Func0 create(ProfileServiceImpl service, List list, Group group, Role role) {
        return new ProfileServiceImpl$$Lambda$22(service, list, group, role);
    }

    @Override
    public Object call() {
        return this.service.changeRoleRequest(this.list, this.group, this.role);
    }
}
