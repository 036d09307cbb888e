/*
 * Error callback that passes each failure to ProfileServiceImpl.logFindChannelError, together with
 * the two ids captured when create built it, so the logged error names the channel lookup.
 */
package com.cyroro.im.sdk.service;


import rx.functions.Action1;

final class ProfileServiceImpl$$Lambda$2 implements Action1 {
    private final int firstRid;
    /**
     * Boxed, so it may hold null; it is passed on unchanged.
     */
    private final Integer secondRid;

    private ProfileServiceImpl$$Lambda$2(int firstRid, Integer secondRid) {
        this.firstRid = firstRid;
        this.secondRid = secondRid;
    }

    public static Action1 create(int firstRid, Integer secondRid) {
        return new ProfileServiceImpl$$Lambda$2(firstRid, secondRid);
    }

    @Override
    public void call(Object error) {
        ProfileServiceImpl.logFindChannelError(this.firstRid, this.secondRid, (Throwable) error);
    }
}
