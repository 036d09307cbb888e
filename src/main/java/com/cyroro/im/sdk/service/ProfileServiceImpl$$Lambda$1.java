/*
 * Error callback that passes each failure to ProfileServiceImpl.logFindChatError, together with
 * the two ids captured when create built it, so the logged error names the chat lookup that
 * failed.
 */
package com.cyroro.im.sdk.service;


import rx.functions.Action1;

final class ProfileServiceImpl$$Lambda$1 implements Action1 {
    private final int firstRid;
    /**
     * Boxed, so it may hold null; it is passed on unchanged.
     */
    private final Integer secondRid;

    private ProfileServiceImpl$$Lambda$1(int firstRid, Integer secondRid) {
        this.firstRid = firstRid;
        this.secondRid = secondRid;
    }

    public static Action1 create(int firstRid, Integer secondRid) {
        return new ProfileServiceImpl$$Lambda$1(firstRid, secondRid);
    }

    @Override
    public void call(Object error) {
        ProfileServiceImpl.logFindChatError(this.firstRid, this.secondRid, (Throwable) error);
    }
}
