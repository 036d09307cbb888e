/*
 * Passes each AudioEvent to the presenter's showAudioState through RxJava's Action1, using the
 * presenter captured when lambdaFactory$ was called.
 */
package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.AudioEvent;


import rx.functions.Action1;

final class ConversationPresenter$$Lambda$40 implements Action1 {
    private final ConversationPresenter arg$1;

    private ConversationPresenter$$Lambda$40(ConversationPresenter conversationPresenter) {
        this.arg$1 = conversationPresenter;
    }

    public static Action1 lambdaFactory$(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$40(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        // A non-AudioEvent item throws ClassCastException before showAudioState runs, so the
        // presenter only ever receives an AudioEvent.
        this.arg$1.showAudioState((AudioEvent) obj);
    }
}
