package com.cyroro.im.chat;

import com.cyroro.im.model.settings.PeerNotifySettings;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Func1;

/**
 * Func1 bound to one presenter; maps each PeerNotifySettings through it and returns the helper's
 * result as an Object.
 */
final class ConversationPresenter$$Lambda$56 implements Func1 {
    private final ConversationPresenter arg$1;

    private ConversationPresenter$$Lambda$56(ConversationPresenter conversationPresenter) {
        this.arg$1 = conversationPresenter;
    }

    public static Func1 lambdaFactory$(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$56(conversationPresenter);
    }

    @Override
    @LambdaForm$Hidden
    public Object call(Object obj) {
        return ConversationPresenter.access$3100(this.arg$1, (PeerNotifySettings) obj);
    }
}
