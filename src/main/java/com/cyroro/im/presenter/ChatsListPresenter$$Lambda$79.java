/*
 * Maps each CancelUploadEvent through the static buildConversationsFromCancel and returns the
 * result. It captures no presenter, so lambdaFactory$ shares the single class-level instance.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.sdk.event.CancelUploadEvent;


import rx.functions.Func1;

final class ChatsListPresenter$$Lambda$79 implements Func1 {
    private static final ChatsListPresenter$$Lambda$79 instance = new ChatsListPresenter$$Lambda$79();

    private ChatsListPresenter$$Lambda$79() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        // A value that is not a CancelUploadEvent throws ClassCastException before the builder
        // runs.
        return ChatsListPresenter.buildConversationsFromCancel((CancelUploadEvent) obj);
    }
}
