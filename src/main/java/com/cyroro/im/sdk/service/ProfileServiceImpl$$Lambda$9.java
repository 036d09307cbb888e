package com.cyroro.im.sdk.service;

import android.net.Uri;

import com.cyroro.im.model.peer.Group;

import rx.functions.Func1;

/**
 * Maps each emitted Uri through uploadPhotoForGroup, together with the bound Group and
 * a long that was copied when the factory ran.
 */
final /* synthetic */ class ProfileServiceImpl$$Lambda$9 implements Func1 {
    private final ProfileServiceImpl arg$1;
    private final Group arg$2;
    private final long arg$3;

    private ProfileServiceImpl$$Lambda$9(ProfileServiceImpl profileServiceImpl, Group group, long j) {
        this.arg$1 = profileServiceImpl;
        this.arg$2 = group;
        this.arg$3 = j;
    }

    public static Func1 lambdaFactory$(ProfileServiceImpl profileServiceImpl, Group group, long j) {
        return new ProfileServiceImpl$$Lambda$9(profileServiceImpl, group, j);
    }

    @Override
    public Object call(Object obj) {
        return this.arg$1.uploadPhotoForGroup(this.arg$2, this.arg$3).call((Uri) obj);
    }
}
