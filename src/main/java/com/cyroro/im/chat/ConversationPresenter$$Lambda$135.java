package com.cyroro.im.chat;

import com.cyroro.im.model.None;


import rx.functions.Action1;

/**
 * Nothing is captured, so one shared instance serves every caller. Each None goes to the static
 * logReportSpam.
 */
final class ConversationPresenter$$Lambda$135 implements Action1 {
    private static final ConversationPresenter$$Lambda$135 instance = new ConversationPresenter$$Lambda$135();

    private ConversationPresenter$$Lambda$135() {
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ConversationPresenter.logReportSpam((None) obj);
    }
}
