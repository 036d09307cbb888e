package com.cyroro.im.sdk.service;

import android.net.Uri;

import com.cyroro.im.model.peer.Peer;


import rx.functions.Action0;

/**
 * Action0 that takes no input. The Peer and Uri are fixed when lambdaFactory$ builds it, and each
 * call passes both to cleanUpUpload on arg$1.
 */
final class MessagesInteractorImpl$$Lambda$17 implements Action0 {
    private final MessagesInteractorImpl arg$1;
    private final Peer arg$2;
    private final Uri arg$3;

    private MessagesInteractorImpl$$Lambda$17(MessagesInteractorImpl messagesInteractorImpl, Peer peer, Uri uri) {
        this.arg$1 = messagesInteractorImpl;
        this.arg$2 = peer;
        this.arg$3 = uri;
    }

    public static Action0 lambdaFactory$(MessagesInteractorImpl arg0, Peer arg1, Uri arg2) {
        return new MessagesInteractorImpl$$Lambda$17(arg0, arg1, arg2);
    }

    @Override
    public void call() {
        this.arg$1.cleanUpUpload(this.arg$2, this.arg$3);
    }
}
