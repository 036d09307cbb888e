package com.cyroro.im.chat;

import com.cyroro.im.model.settings.PeerNotifySettings;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Func1;

/**
 * Takes PeerNotifySettings like Lambda$56 but calls a different presenter helper, so swapping the
 * two changes the stream.
 */
final class ConversationPresenter$$Lambda$57 implements Func1 {
    private final ConversationPresenter arg$1;

    private ConversationPresenter$$Lambda$57(ConversationPresenter conversationPresenter) {
        this.arg$1 = conversationPresenter;
    }

    public static Func1 lambdaFactory$(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$57(conversationPresenter);
    }

    @Override
    @LambdaForm$Hidden
    public Object call(Object obj) {
        return ConversationPresenter.access$3000(this.arg$1, (PeerNotifySettings) obj);
    }
}
