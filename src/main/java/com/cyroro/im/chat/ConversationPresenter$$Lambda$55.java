/*
 * Returns the result of the static ConversationPresenter.isPeerNotifySettings for each
 * NotifySettings through RxJava's Func1.
 */
package com.cyroro.im.chat;

import com.cyroro.im.model.settings.NotifySettings;


import rx.functions.Func1;

final class ConversationPresenter$$Lambda$55 implements Func1 {
    /**
     * It is stateless, so one instance is created when the class is initialized and then shared by
     * every caller.
     */
    private static final ConversationPresenter$$Lambda$55 instance = new ConversationPresenter$$Lambda$55();

    private ConversationPresenter$$Lambda$55() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return ConversationPresenter.isPeerNotifySettings((NotifySettings) obj);
    }
}
