package com.cyroro.im.sdk.service;

import com.cyroro.im.model.peer.Group;

import rx.functions.Action1;

/**
 * Error handler that keeps the Group, so logChangeRoleError receives it with each Throwable.
 */
final /* synthetic */ class ProfileServiceImpl$$Lambda$51 implements Action1 {
    private final Group arg$1;

    private ProfileServiceImpl$$Lambda$51(Group group) {
        this.arg$1 = group;
    }

    public static Action1 lambdaFactory$(Group group) {
        return new ProfileServiceImpl$$Lambda$51(group);
    }

    @Override
    public void call(Object obj) {
        ProfileServiceImpl.logChangeRoleError((Throwable) obj);
    }
}
