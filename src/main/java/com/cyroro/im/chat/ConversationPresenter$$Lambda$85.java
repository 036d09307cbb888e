/*
 * Captures an int id and passes it, along with each Throwable received, to the static
 * ConversationPresenter.onUserSelfFailed. No presenter is held.
 */
package com.cyroro.im.chat;


import rx.functions.Action1;

final class ConversationPresenter$$Lambda$85 implements Action1 {
    private final int id;

    private ConversationPresenter$$Lambda$85(int i) {
        this.id = i;
    }

    public static Action1 create(int i) {
        return new ConversationPresenter$$Lambda$85(i);
    }

    @Override
    public void call(Object obj) {
        ConversationPresenter.onUserSelfFailed(this.id, (Throwable) obj);
    }
}
