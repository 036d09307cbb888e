/*
 * Stateless Func1 that maps each channel lookup result to its group through getGroup. a() returns
 * one shared instance, built once in the static block.
 */
package com.cyroro.im.chat;

import com.cyroro.im.sdk.service.ProfileService;


import rx.functions.Func1;

final class ConversationPresenter$$Lambda$91 implements Func1 {
    private static final ConversationPresenter$$Lambda$91 instance;

    private ConversationPresenter$$Lambda$91() {
    }

    static {
        instance = new ConversationPresenter$$Lambda$91();
    }

    public static Func1 a() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        // Both casts must succeed, so an item of any other type throws ClassCastException before
        // getGroup runs.
        return ((ProfileService.GetGroupResult) (ProfileService.GetChannelResult) obj).getGroup();
    }
}
