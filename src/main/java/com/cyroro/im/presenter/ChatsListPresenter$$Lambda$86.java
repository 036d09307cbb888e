/*
 * Casts each emitted value to Conversations and passes it to onCancelUploaded on the captured
 * presenter. A new adapter is built for each lambdaFactory$ call.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.sdk.model.Conversations;


import rx.functions.Action1;

final class ChatsListPresenter$$Lambda$86 implements Action1 {
    private final ChatsListPresenter arg$1;

    private ChatsListPresenter$$Lambda$86(ChatsListPresenter chatsListPresenter) {
        this.arg$1 = chatsListPresenter;
    }

    public static Action1 lambdaFactory$(ChatsListPresenter chatsListPresenter) {
        return new ChatsListPresenter$$Lambda$86(chatsListPresenter);
    }

    @Override
    public void call(Object obj) {
        // Null passes the cast unchanged and reaches onCancelUploaded as null.
        this.arg$1.onCancelUploaded((Conversations) obj);
    }
}
