package com.cyroro.im.sdk.service;

import android.net.Uri;

import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.sdk.file.model.FileStateFinished;

import rx.functions.Func1;

/**
 * Binds the service, the photo Uri and the target peer, and passes all three to
 * handleUploadFinished with each FileStateFinished. Any other FileState subtype fails the
 * cast.
 */
final /* synthetic */ class ProfileServiceImpl$$Lambda$43 implements Func1 {
    private final ProfileServiceImpl arg$1;
    private final Uri arg$2;
    private final Peer arg$3;

    private ProfileServiceImpl$$Lambda$43(ProfileServiceImpl profileServiceImpl, Uri uri, Peer peer) {
        this.arg$1 = profileServiceImpl;
        this.arg$2 = uri;
        this.arg$3 = peer;
    }

    public static Func1 lambdaFactory$(ProfileServiceImpl profileServiceImpl, Uri uri, Peer peer) {
        return new ProfileServiceImpl$$Lambda$43(profileServiceImpl, uri, peer);
    }

    @Override
    public Object call(Object obj) {
        return this.arg$1.handleUploadFinished(this.arg$2, this.arg$3).call((FileStateFinished) obj);
    }
}
