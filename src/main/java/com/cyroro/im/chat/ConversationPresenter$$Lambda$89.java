/*
 * Captures an int id and passes it, with each ProfileService.GetChannelResult received, to the
 * static ConversationPresenter.logChannel. No presenter instance is involved.
 */
package com.cyroro.im.chat;

import com.cyroro.im.sdk.service.ProfileService;


import rx.functions.Action1;

final class ConversationPresenter$$Lambda$89 implements Action1 {
    private final int id;

    private ConversationPresenter$$Lambda$89(int i) {
        this.id = i;
    }

    public static Action1 create(int i) {
        return new ConversationPresenter$$Lambda$89(i);
    }

    @Override
    public void call(Object obj) {
        ConversationPresenter.logChannel(this.id, (ProfileService.GetChannelResult) obj);
    }
}
