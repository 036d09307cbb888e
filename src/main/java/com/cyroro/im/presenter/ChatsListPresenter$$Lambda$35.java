/*
 * Adapts the static ChatsListPresenter.buildConversationFromMessage to Func1, turning each
 * NewMessageEvent into whatever that method returns.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.sdk.event.NewMessageEvent;


import rx.functions.Func1;

final /* synthetic */ class ChatsListPresenter$$Lambda$35 implements Func1 {
    /**
     * No state is held, so one instance made during class initialization is returned by each
     * getInstance call.
     */
    private static final ChatsListPresenter$$Lambda$35 instance;

    static {
        instance = new ChatsListPresenter$$Lambda$35();
    }

    private ChatsListPresenter$$Lambda$35() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        // An item that is not a NewMessageEvent fails this cast with ClassCastException.
        return ChatsListPresenter.buildConversationFromMessage((NewMessageEvent) obj);
    }
}
