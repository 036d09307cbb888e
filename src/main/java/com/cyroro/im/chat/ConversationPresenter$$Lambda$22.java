package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.DownloadSuccessEvent;


import rx.functions.Func1;

/**
 * Stateless mapper with one shared instance. It converts each DownloadSuccessEvent through the
 * static extractDownloadedMessage and returns the result.
 */
final class ConversationPresenter$$Lambda$22 implements Func1 {
    private static final ConversationPresenter$$Lambda$22 instance = new ConversationPresenter$$Lambda$22();

    private ConversationPresenter$$Lambda$22() {
    }

    public static Func1 create() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return ConversationPresenter.extractDownloadedMessage((DownloadSuccessEvent) obj);
    }
}
