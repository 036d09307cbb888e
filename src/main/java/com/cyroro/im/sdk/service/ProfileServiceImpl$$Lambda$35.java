/*
 * Deferred lookup: create captures a service and two int ids, and each call() runs findChatByRid
 * with them and returns its result as an Object.
 */
package com.cyroro.im.sdk.service;


import rx.functions.Func0;

final class ProfileServiceImpl$$Lambda$35 implements Func0 {
    private final ProfileServiceImpl service;
    private final int firstRid;
    private final int secondRid;

    private ProfileServiceImpl$$Lambda$35(ProfileServiceImpl service, int firstRid, int secondRid) {
        this.service = service;
        this.firstRid = firstRid;
        this.secondRid = secondRid;
    }

    public static Func0 create(ProfileServiceImpl service, int firstRid, int secondRid) {
        return new ProfileServiceImpl$$Lambda$35(service, firstRid, secondRid);
    }

    @Override
    public Object call() {
        // The ids are passed in the same order they were given to create, so swapping them at
        // create swaps them here too.
        return this.service.findChatByRid(this.firstRid, this.secondRid);
    }
}
