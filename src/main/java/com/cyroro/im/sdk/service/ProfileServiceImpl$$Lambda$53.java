package com.cyroro.im.sdk.service;

import com.cyroro.im.model.peer.Group;

import rx.functions.Action1;

/**
 * Error handler that keeps the Group, so logRemoveUsersError receives it with each Throwable.
 */
final /* synthetic */ class ProfileServiceImpl$$Lambda$53 implements Action1 {
    private final Group arg$1;

    private ProfileServiceImpl$$Lambda$53(Group group) {
        this.arg$1 = group;
    }

    public static Action1 lambdaFactory$(Group group) {
        return new ProfileServiceImpl$$Lambda$53(group);
    }

    @Override
    public void call(Object obj) {
        ProfileServiceImpl.logRemoveUsersError(this.arg$1, (Throwable) obj);
    }
}
