package com.cyroro.im.chat;

import com.cyroro.im.sdk.service.FwdInfo;


import rx.functions.Action1;

/**
 * Action bound to one presenter that passes each FwdInfo to showForwardInfo. Any other item type
 * throws ClassCastException.
 */
final class ConversationPresenter$$Lambda$97 implements Action1 {
    private final ConversationPresenter arg$1;

    private ConversationPresenter$$Lambda$97(ConversationPresenter conversationPresenter) {
        this.arg$1 = conversationPresenter;
    }

    public static Action1 a(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$97(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        this.arg$1.showForwardInfo((FwdInfo) obj);
    }
}
