/*
 * Func1 that casts each value to CancelUploadEvent and returns what isCancelUploadForOrg on the
 * captured presenter returns. That result is typed Object for the stream.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.sdk.event.CancelUploadEvent;


import rx.functions.Func1;

final class ChatsListPresenter$$Lambda$78 implements Func1 {
    private final ChatsListPresenter arg$1;

    private ChatsListPresenter$$Lambda$78(ChatsListPresenter chatsListPresenter) {
        this.arg$1 = chatsListPresenter;
    }

    public static Func1 lambdaFactory$(ChatsListPresenter chatsListPresenter) {
        return new ChatsListPresenter$$Lambda$78(chatsListPresenter);
    }

    @Override
    public Object call(Object obj) {
        // The presenter instance bound at creation decides the result, so adapters built for
        // different presenters can answer differently.
        return this.arg$1.isCancelUploadForOrg((CancelUploadEvent) obj);
    }
}
