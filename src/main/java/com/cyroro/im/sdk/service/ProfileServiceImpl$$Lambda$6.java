package com.cyroro.im.sdk.service;

import com.cyroro.im.model.peer.Broadcast;

import rx.functions.Action1;

/**
 * Error handler that passes the captured Broadcast and string, then the Throwable, to
 * logEditBroadcastTitleError.
 */
final /* synthetic */ class ProfileServiceImpl$$Lambda$6 implements Action1 {
    private final Broadcast arg$1;
    private final String arg$2;

    private ProfileServiceImpl$$Lambda$6(Broadcast broadcast, String str) {
        this.arg$1 = broadcast;
        this.arg$2 = str;
    }

    public static Action1 lambdaFactory$(Broadcast broadcast, String str) {
        return new ProfileServiceImpl$$Lambda$6(broadcast, str);
    }

    @Override
    public void call(Object obj) {
        ProfileServiceImpl.logEditBroadcastTitleError(this.arg$1, this.arg$2, (Throwable) obj);
    }
}
