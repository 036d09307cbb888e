/*
 * Passes each ProfileService.GetChannelResult to the presenter's showChannelResult via RxJava's
 * Action1, using the presenter captured when this object was built.
 */
package com.cyroro.im.chat;

import com.cyroro.im.sdk.service.ProfileService;


import rx.functions.Action1;

final class ConversationPresenter$$Lambda$49 implements Action1 {
    private final ConversationPresenter arg$1;

    private ConversationPresenter$$Lambda$49(ConversationPresenter conversationPresenter) {
        this.arg$1 = conversationPresenter;
    }

    public static Action1 lambdaFactory$(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$49(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        // The cast to the nested GetChannelResult type throws ClassCastException on any other
        // item.
        this.arg$1.showChannelResult((ProfileService.GetChannelResult) obj);
    }
}
