/*
 * Forwards each NotifySettingsUpdatedEvent to onNotifySettingsUpdated on the presenter captured by
 * lambdaFactory$. Each factory call builds a new adapter bound to that one presenter.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.sdk.event.NotifySettingsUpdatedEvent;


import rx.functions.Action1;

final class ChatsListPresenter$$Lambda$73 implements Action1 {
    private final ChatsListPresenter arg$1;

    private ChatsListPresenter$$Lambda$73(ChatsListPresenter chatsListPresenter) {
        this.arg$1 = chatsListPresenter;
    }

    public static Action1 lambdaFactory$(ChatsListPresenter chatsListPresenter) {
        return new ChatsListPresenter$$Lambda$73(chatsListPresenter);
    }

    @Override
    public void call(Object obj) {
        // The cast expects exactly this event type; anything else throws before the handler runs.
        this.arg$1.onNotifySettingsUpdated((NotifySettingsUpdatedEvent) obj);
    }
}
